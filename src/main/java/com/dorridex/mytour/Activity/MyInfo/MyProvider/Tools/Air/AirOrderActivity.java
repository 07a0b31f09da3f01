/*
 * Shows the air ticket order list. init sets up the title bar, back button and a pull-to-refresh
 * list whose adapter reads the infos field, falling back to an empty-state view while infos has no
 * items. commitOrder posts a searchprice request with empty dpt, arr, date and flightNum
 * parameters and parses the body as JSON. It reports the message in a toast, plus the error code
 * when the message is not SUCCESS, and it does not change infos.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Air;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorridex.mytour.R;
import com.dorridex.mytour.Bean.Provider.AirMessage.AirInfo;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.net.ErrorDialogCallback;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单列表
 */
public class AirOrderActivity extends AirBaseActivity {

    private PullToRefreshListView orderLv;
    /**
     * Backing data for OrderTripCAdapter; getCount and getView read it directly, so after it
     * changes, notifyDataSetChanged is needed for the list to redraw.
     */
    ArrayList<AirInfo> infos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_air_order);
        init();
    }

    private void commitOrder() {
        OkHttpUtils
                .post(getURL("flight.national.supply.sl.searchprice", new MapCallBack() {
                    @Override
                    public HashMap getParams(HashMap<String, Object> map) {
                        map.put("dpt", "");
                        map.put("arr", "");
                        map.put("date", "");
                        map.put("flightNum", "");
                        return map;
                    }
                }))
                .execute(new ErrorDialogCallback<JSONObject>(this) {

                    @Override
                    public JSONObject parseNetworkResponse(Response response) {
                        // o stays null if reading the body or parsing the JSON fails, so
                        // onResponse shows its null toast.
                        JSONObject o = null;
                        try {
                            // the body can only be read once
                            String body = response.body().string();
                            Log.e("Air", "Air = " + body);
                            o = new JSONObject(body);
                            Log.e("Air", "Air = " + o.toString());
                            return o;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return o;
                    }


                    @Override
                    public void onResponse(boolean isFromCache, JSONObject o, Request request, @Nullable Response response) {
                        if (o == null)
                            Toast.makeText(OkHttpUtils.getContext(), " o = null", Toast.LENGTH_SHORT).show();
                        else {
                            Toast.makeText(OkHttpUtils.getContext(), o.optString("message"), Toast.LENGTH_SHORT).show();
                            // optString returns an empty string for a missing key, so a reply
                            // without a message goes to the error toast instead of throwing.
                            if (o.optString("message").equals("SUCCESS")) {

                            } else {
                                Toast.makeText(OkHttpUtils.getContext(), "加载失败,错误码:" + o.optString("code"), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    private void init() {
        LinearLayout root = (LinearLayout) findViewById(R.id.content);
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll_back_title);
        TitleBarHelper.setup(this, ll);
        LinearLayout back = (LinearLayout) findViewById(R.id.ll_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("机票订单");
        orderLv = (PullToRefreshListView) findViewById(R.id.orderLv);
        View emptyView = (View) View.inflate(this, R.layout.empty_item, null);
        ((TextView) emptyView.findViewById(R.id.des)).setText("亲，没有找到相关的订单");
        // The empty view with its custom text appears whenever the adapter reports zero items.
        orderLv.setEmptyView(emptyView);

        OrderTripCAdapter orderTripAdapter = new OrderTripCAdapter();
        orderLv.setAdapter(orderTripAdapter);
        orderTripAdapter.notifyDataSetChanged();

    }

    /**
     * Renders each AirInfo in infos as one flight_list_item row.
     */
    class OrderTripCAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Guards against infos being null so the list shows the empty view instead of
            // throwing.
            return infos == null ? 0 : infos.size();
        }

        @Override
        public Object getItem(int position) {
            return infos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they do not stay tied to an item when infos changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when no recycled view is offered; its TextViews are
            // looked up once and cached in a ViewHolder stored as the view's tag, which the else
            // branch reads back.
            if (convertView == null) {
                convertView = View.inflate(AirOrderActivity.this, R.layout.flight_list_item, null);
                holder = new ViewHolder();
                holder.fromTime = (TextView) convertView.findViewById(R.id.fromTime);
                holder.toTime = (TextView) convertView.findViewById(R.id.toTime);
                holder.fromPort = (TextView) convertView.findViewById(R.id.fromPort);
                holder.toPort = (TextView) convertView.findViewById(R.id.toPort);
                holder.price = (TextView) convertView.findViewById(R.id.price);
                holder.msg = (TextView) convertView.findViewById(R.id.msg);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Every bind overwrites all six fields, so a recycled row never keeps text from an
            // earlier position.
            AirInfo info = infos.get(position);
            holder.price.setText("￥" + info.getBarePrice());
            holder.fromTime.setText(info.getDptTime());
            holder.toTime.setText(info.getArrTime());
            holder.toPort.setText(info.getArrAirport() + info.getArrTerminal());
            holder.fromPort.setText(info.getDptAirport() + info.getDptTerminal());
            // msg joins actFlightNum and flightNum with no separator, then the full flight type
            // name after a bar.
            holder.msg.setText(info.getActFlightNum() + info.getFlightNum() + " | " + info.getFlightTypeFullName());
            return convertView;
        }

        class ViewHolder {
            TextView fromTime, toTime, fromPort, toPort, price, msg;
        }
    }
}
