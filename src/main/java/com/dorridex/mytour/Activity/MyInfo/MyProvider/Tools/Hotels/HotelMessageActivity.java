/*
 * Shows a hotel's facts and amenity lists from two Serializable intent extras. onCreate turns each
 * non-blank amenity string of the hotel detail into a section title and its split items, added to
 * titles and hotelDetail at the same index in a fixed order, then calls init. init fills the
 * header fields, taking the price from the plan's first hotel and first booking rule, and hands
 * the sections to HotelMessageAdapter, which reads both lists by position.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Hotels;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Bean.Hotel.HotelListBean;
import com.dorridex.mytour.Bean.Hotel.HotelPlan;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.view.MyListView;

import java.util.ArrayList;

public class HotelMessageActivity extends BaseActivity {
    private HotelListBean.ListBean info;
    /**
     * Item arrays per section; index i pairs with the title at index i in titles, and both lists
     * must stay the same length for the adapter.
     */
    ArrayList<String[]> hotelDetail = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();
    private HotelPlan hotelPlan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android rejects window features requested after
        // content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_hotel_message);
        info = (HotelListBean.ListBean) getIntent().getSerializableExtra("HotelDetatilInfo");
        HotelListBean.ListBean.DetailBean detail = info.getDetail();
        hotelPlan = (HotelPlan) getIntent().getSerializableExtra("hotelPlan");
        // Blank or null strings add no section, so a hotel with no amenities yields an empty list;
        // e.g. "WiFi,Parking" becomes one section with two items.
        if (detail.getRoomAmenities() != null && detail.getRoomAmenities().trim().length() > 0) {
            titles.add("房间设施");
            hotelDetail.add(detail.getRoomAmenities().split(","));
        }
        if (detail.getGeneralAmenities() != null && detail.getGeneralAmenities().trim().length() > 0) {
            titles.add("通用设施");
            hotelDetail.add(detail.getGeneralAmenities().split(","));
        }
        if (detail.getRecreationAmenities() != null && detail.getRecreationAmenities().trim().length() > 0) {
            titles.add("酒店设施");
            hotelDetail.add(detail.getRecreationAmenities().split(","));
        }
        if (detail.getDiningAmenities() != null && detail.getDiningAmenities().trim().length() > 0) {
            titles.add("餐厅设施");
            hotelDetail.add(detail.getDiningAmenities().split(","));
        }
        if (detail.getFacilities() != null && detail.getFacilities().trim().length() > 0) {
            titles.add("特定设施");
            hotelDetail.add(detail.getFacilities().split(","));
        }
        if (detail.getSurroundings() != null && detail.getSurroundings().trim().length() > 0) {
            titles.add("周围设施");
            // surroundings are separated by '|' instead of ','
            hotelDetail.add(detail.getSurroundings().split("\\|"));
        }
        if (detail.getConferenceAmenities() != null && detail.getConferenceAmenities().trim().length() > 0) {
            titles.add("会议设施");
            hotelDetail.add(detail.getConferenceAmenities().split(","));
        }
        // Runs only after both lists are built, because init attaches the adapter that reads them.
        init();
    }

    private void init() {
        LinearLayout back = (LinearLayout) findViewById(R.id.ivBack);
        TitleBarHelper.bindTitleBar(this, (LinearLayout) findViewById(R.id.applyingfrg_head));
        LinearLayout showHotel = (LinearLayout) findViewById(R.id.ll_title);
        showHotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("酒店介绍");
        ScrollView svInfo = (ScrollView) findViewById(R.id.sv_hotel);
        svInfo.smoothScrollTo(0, 0);
        TextView price = (TextView) findViewById(R.id.tv_price);
        TextView phone = (TextView) findViewById(R.id.tv_phone);
        TextView address = (TextView) findViewById(R.id.tv_address);
        TextView date = (TextView) findViewById(R.id.tv_date);
        // Assumes the plan has at least one hotel and that hotel at least one booking rule;
        // otherwise get(0) throws.
        HotelPlan.ResultBean.HotelsBean.BookingRulesBean bookingRulesBean =  hotelPlan.getResult().getHotels().get(0).getBookingRules().get(0);
        // Concatenating with an empty string makes text of the amount whatever its type.
        price.setText(bookingRulesBean.getMaxAmount()+"");
        phone.setText(info.getPhone());
        address.setText(info.getAddress());
        date.setText(info.getDetail().getRenovationDate());
        MyListView gv = (MyListView) findViewById(R.id.lv);

        // The adapter keeps the activity and reads its titles and hotelDetail lists on each bind.
        gv.setAdapter(new HotelMessageAdapter(HotelMessageActivity.this));
    }

}
