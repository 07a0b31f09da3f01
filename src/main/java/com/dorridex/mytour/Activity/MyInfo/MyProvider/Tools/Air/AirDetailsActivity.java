/*
 * Shows the fares for one flight. onCreate reads the chosen flight and the search input from the
 * Intent and sets up the title bar and list; loadDetail then posts a signed searchprice request. A
 * successful reply goes to showDetails, which stores the result, fills the header views and gives
 * the vendor list to LevelAdapter. Each row's select button forwards the flight, the search input,
 * the chosen seller and the stored result to AirInputOrderActivity.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Air;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorridex.mytour.Bean.AirPort;
import com.dorridex.mytour.Bean.Provider.AirDetails;
import com.dorridex.mytour.Bean.Provider.AirMessage;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.net.ErrorDialogCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

public class AirDetailsActivity extends AirBaseActivity {

    /**
     * Read from the "AirInfo" extra but forwarded later under the lowercase key "airInfo".
     */
    AirMessage.AirInfo airInfo;
    /**
     * Set only by showDetails and read by the row buttons. It is assigned before the adapter is
     * attached, so no row exists while it is still null.
     */
    AirDetails.Result result;
    private ListView lvLevel;
    AirPort.AirInputInfo airInputInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.air_details_activity);
        airInfo = (AirMessage.AirInfo) getIntent().getSerializableExtra("AirInfo");
        airInputInfo = (AirPort.AirInputInfo) getIntent().getSerializableExtra("airInputInfo");
        // If either extra is missing, neither the views nor the request are set up, and the screen
        // stays blank.
        if (airInfo != null && airInputInfo != null) {
            init();
            loadDetail();

        }
    }

    private void loadDetail() {
        // dpt, arr and flightNum come from airInfo and date comes from the search input; getURL
        // signs all of them into the URL.
        OkHttpUtils.post(getURL("flight.national.supply.sl.searchprice", new MapCallBack() {
            @Override
            public HashMap getParams(HashMap m) {
                m.put("dpt", airInfo.getDpt());
                m.put("arr", airInfo.getArr());
                m.put("date", airInputInfo.date);
                m.put("flightNum", airInfo.getFlightNum());
                return m;
            }
        }))
                .execute(new ErrorDialogCallback<AirDetails>(this) {
                    @Override
                    public AirDetails parseNetworkResponse(Response response) {
                        // If reading the body fails, body stays null. Gson returns null for a null
                        // string, and onResponse reports that as a null result.
                        String body = null;
                        try {
                            body = response.body().string();
                            Log.e("Air", "Air = " + body);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return gson.fromJson(body, AirDetails.class);
                    }

                    @Override
                    public void onResponse(boolean isFromCache, AirDetails airDetails, Request request, @Nullable Response response) {
                        if (airDetails != null) {
                            // Only the literal message SUCCESS counts as success; any other
                            // message shows its code in a toast.
                            if (airDetails.getMessage().equals("SUCCESS")) {
                                Log.e("GSON", "Jisp = " + airDetails.toString());
                                showDetails(airDetails);

                            } else {
                                Toast.makeText(OkHttpUtils.getContext(), "加载失败,错误码:" + airDetails.getCode(), Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            Toast.makeText(OkHttpUtils.getContext(), " o = null", Toast.LENGTH_SHORT).show();
                        }


                    }
                });
    }

    private void init() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.mtitle_ll_mtitlebar);
        TitleBarHelper.setup(this, linearLayout);
        LinearLayout titlebarback = (LinearLayout) findViewById(R.id.titlebar_back);
        titlebarback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.titlebar_title)).setText("机票详情");
        lvLevel = (ListView) findViewById(R.id.lv_level);
    }


    public void showDetails(AirDetails details) {
        result = details.getEresult();
        // The departure airport and terminal come from the result, while the arrival ones come
        // from airInfo. Both city names come from the search input, and the code line joins com
        // plus code, the flight type name and the correct value with | separators.
        lvLevel.setAdapter(new LevelAdapter(result.getVendors()));
        ((TextView) findViewById(R.id.tv_start_date)).setText(result.getDate() + " " + AirTag.getWeek(result.getDate()));
        ((TextView) findViewById(R.id.tv_start_airport)).setText(result.getDepAirport() + result.getDepTerminal());
        ((TextView) findViewById(R.id.tv_start_city)).setText(airInputInfo.from);
        ((TextView) findViewById(R.id.tv_end_airport)).setText(airInfo.getArrAirport() + airInfo.getArrTerminal());
        ((TextView) findViewById(R.id.tv_end_city)).setText(airInputInfo.to);
        ((TextView) findViewById(R.id.tv_end_time)).setText(result.getEtime());
        ((TextView) findViewById(R.id.tv_start_time)).setText(result.getBtime());
        ((TextView) findViewById(R.id.tv_code_correct)).setText(result.getCom() + result.getCode()
                + "|" + airInfo.getFlightTypeFullName()
                + "|准点率:" + result.getCorrect());
        ((TextView) findViewById(R.id.tv_date)).setText(airInfo.getFlightTimes());
    }

    class LevelAdapter extends BaseAdapter {
        ArrayList<AirDetails.Seller> list;

        /**
         * The raw list is stored as a list of AirDetails.Seller without any check, so getView
         * takes each element as a Seller.
         */
        public LevelAdapter(ArrayList vendors) {
            list = vendors;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, and convertView is not reused.
            convertView = View.inflate(AirDetailsActivity.this, R.layout.air_level_adapter, null);
            final AirDetails.Seller re = list.get(position);
            TextView cabintype = (TextView) convertView.findViewById(R.id.tv_cabintype);
            // The cabin label is AirTag's text for the cabin type followed by getCabin().
            cabintype.setText(AirTag.getCleveland(re.getCabinType()) + re.getCabin());
            TextView churuqian = (TextView) convertView.findViewById(R.id.tv_churuqian);
            // A null tgqShowData shows the not-supported text; any non-null value, even an empty
            // one, shows the supported text.
            if (re.getTgqShowData() == null) {
                churuqian.setText("不支持退改签");

            } else {
                churuqian.setText("支持退改签");

            }
            TextView tvPoint = (TextView) convertView.findViewById(R.id.tv_point);
            TextView tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            tvPrice.setText("￥" + re.getBarePrice());
            Button level_button_select = (Button) convertView.findViewById(R.id.level_button_select);
            level_button_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Extras go out under the keys airInfo, airInputInfo, Seller and Result, which
                    // the order screen must read by these exact names. position is final, so each
                    // listener picks the row it was built for.
                    Intent intent = new Intent(AirDetailsActivity.this, AirInputOrderActivity.class);
                    intent.putExtra("airInfo", airInfo);
                    intent.putExtra("airInputInfo", airInputInfo);

                    intent.putExtra("Seller", list.get(position));
                    intent.putExtra("Result", result);
                    startActivity(intent);

                }
            });
            return convertView;
        }
    }
}
