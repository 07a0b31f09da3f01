/*
 * Shows one hotel from the Intent's HotelDetatilInfo and SearchBean extras, then fetches its room
 * plans for the searched dates. init fills the header at once. loadPlan posts to
 * Hotel.localHotelPlan and, on success, parses the same body into hotelPlan and adds a
 * TicketTypeFrag listing the first hotel's rooms. hotelPlan is the state the two share: the hotel
 * introduction row opens HotelMessageActivity only after it is set.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Hotels;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission.TicketTypeFrag;
import com.dorridex.mytour.Bean.Hotel.HotelListBean;
import com.dorridex.mytour.Bean.Hotel.HotelPlan;
import com.dorridex.mytour.Bean.Hotel.SearchBean;
import com.dorridex.mytour.Bean.ResponseBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.LogUtil;
import com.dorridex.mytour.Utils.StringUtils;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 酒店详情：酒店信息和入住日期，加载套餐(Hotel.localHotelPlan)后用TicketTypeFrag列出房型和价格计划，
 * “酒店介绍”打开HotelMessageActivity。
 */
public class HotelDetailsActivity extends HotelBaseActivity {
    private HotelListBean.ListBean info;
    /**
     * Supplies the dates and day count shown in the header and sent by loadPlan.
     */
    private SearchBean searchBean;
    /**
     * Null until a load succeeds with at least one hotel, and reset to null when the hotel list
     * comes back empty.
     */
    private HotelPlan hotelPlan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_hotel_details);
        info = (HotelListBean.ListBean) getIntent().getSerializableExtra("HotelDetatilInfo");
        searchBean = (SearchBean) getIntent().getSerializableExtra("SearchBean");
        init();
        loadPlan();
    }

    private void init() {
        TitleBarHelper.setup(this, (LinearLayout) findViewById(R.id.llTitleBar));
        ((LinearLayout) findViewById(R.id.llLeftBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tvTitle)).setText("酒店详情");
        ((TextView) findViewById(R.id.tv_hotel_name)).setText(info.getName());
        ((TextView) findViewById(R.id.tv_hotel_star)).setText(info.getStarRate() == 0 ? "无星级" : info.getStarRate() + "星级");
        ((TextView) findViewById(R.id.tv_hotel_address)).setText(info.getAddress());
        ((TextView) findViewById(R.id.tv_hotel_date)).setText("入住 " + searchBean.arrivalDate + "  离店 " + searchBean.departureDate + "  共" + searchBean.days);
        ImageView img = (ImageView) findViewById(R.id.iv_hotel);
        // An image is requested only when a thumbnail id is present; otherwise the view is left
        // untouched.
        if (!StringUtils.isEmpty(info.getDetail().getThumbnailId())) {
            Glide.with(this).load(info.getDetail().getThumbnailId()).into(img);
        }
        findViewById(R.id.ll_hotel_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the plan arrives, or after an empty result, only shows the loading
                // toast.
                if (hotelPlan == null) {
                    Toast.makeText(HotelDetailsActivity.this, "正在加载房型信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(new Intent(HotelDetailsActivity.this, HotelMessageActivity.class)
                        .putExtra("HotelDetatilInfo", info).putExtra("hotelPlan", hotelPlan));
            }
        });
    }

    private void loadPlan() {
        OkHttpUtils.post(Hotel.localHotelPlan)
                .tag(this)
                .params("hotelId", info.getHotelId())
                .params("arrivalDate", searchBean.arrivalDate)
                .params("departureDate", searchBean.departureDate)
                .execute(new SessionDialogCallback<Object>(this, ResponseBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
                        try {
                            // The body is read once into json and reused for both JSONObject and
                            // Gson, because an OkHttp response body can be consumed only once.
                            String json = response.body().string();
                            LogUtil.error(json);
                            JSONObject object = new JSONObject(json);
                            int code = object.optInt("back_code", 0);
                            // 10004 with 411 goes to DropDown; any code other than 10000,
                            // including a missing one read as 0, shows the code and the reason.
                            if (code == 10004 && object.optInt("error_code", 0) == 411) {
                                DropDown(HotelDetailsActivity.this);
                            } else if (code != 10000) {
                                Toast.makeText(OkHttpUtils.getContext(), "加载失败,错误码:" + code + "--" + object.optString("reason", ""), Toast.LENGTH_SHORT).show();
                            } else {
                                hotelPlan = new Gson().fromJson(json, HotelPlan.class);
                                // An empty hotels list clears hotelPlan and returns before any
                                // fragment is added.
                                if (hotelPlan.getResult().getHotels().isEmpty()) {
                                    hotelPlan = null;
                                    Toast.makeText(OkHttpUtils.getContext(), "暂无可订房型", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                TicketTypeFrag frag = new TicketTypeFrag();
                                Bundle bundle = new Bundle();
                                // TYPE 0 is passed as the fragment argument, and TicketTypeFrag
                                // decides what it means.
                                bundle.putInt("TYPE", 0);
                                frag.setArguments(bundle);
                                // Only the first hotel's rooms are listed, and they are put into
                                // frag.rooms before the fragment is attached.
                                frag.rooms.addAll(hotelPlan.getResult().getHotels().get(0).getRooms());
                                // Each successful load adds a new fragment to fl_rooms rather than
                                // replacing the existing one.
                                getSupportFragmentManager().beginTransaction().add(R.id.fl_rooms, frag).commit();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
