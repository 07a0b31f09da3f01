/*
 * Collects a hotel booking for one chosen rate plan. onCreate reads the hotel, search and RatePlan
 * extras and sums the plan's nightly costs into nightly. init wires the room counter and commit
 * button, and showSum keeps the count and total in step. commitOrder checks the contact name and
 * mobile and posts the hotel, plan, dates, rooms, contact and computed total to
 * Hotel.localHotelCreate. On success it opens HotelPayAcitivity for payment.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Hotels;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorridex.mytour.Bean.Hotel.HotelListBean;
import com.dorridex.mytour.Bean.Hotel.HotelPlan;
import com.dorridex.mytour.Bean.Hotel.SearchBean;
import com.dorridex.mytour.Bean.ResponseBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.lzy.okhttputils.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 酒店预订：所选价格计划、入住日期、房间数和联系人，提交到Hotel.localHotelCreate后去支付(orderType 8)。
 */
public class HotelInputActivity extends HotelBaseActivity {
    private HotelListBean.ListBean info;
    private SearchBean searchBean;
    /**
     * Must arrive with a nightly rate list; it drives nightly, the plan title and the ratePlanId
     * sent with the order.
     */
    private HotelPlan.ResultBean.HotelsBean.RoomsBean.RatePlansBean ratePlan;
    /**
     * Room count, kept at 1 or more by the minus handler.
     */
    private int rooms = 1;
    /**
     * Sum of the plan's nightly cost entries; the total price is this times rooms.
     */
    private double nightly;
    private TextView count, total;
    private EditText name, phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_hotel_input);
        info = (HotelListBean.ListBean) getIntent().getSerializableExtra("HotelDetatilInfo");
        searchBean = (SearchBean) getIntent().getSerializableExtra("SearchBean");
        ratePlan = (HotelPlan.ResultBean.HotelsBean.RoomsBean.RatePlansBean) getIntent().getSerializableExtra("RatePlan");
        // Each cost is a string parsed with Double.parseDouble, so "300" and "320" give 620.0. A
        // non-numeric cost throws NumberFormatException here, before init runs.
        for (HotelPlan.ResultBean.HotelsBean.RoomsBean.RatePlansBean.NightlyRatesBean rate : ratePlan.getNightlyRates()) {
            nightly += Double.parseDouble(rate.getCost());
        }
        init();
    }

    private void init() {
        TitleBarHelper.setup(this, (LinearLayout) findViewById(R.id.llTitleBar));
        ((LinearLayout) findViewById(R.id.llLeftBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tvTitle)).setText("填写订单");
        ((TextView) findViewById(R.id.tv_hotel_name)).setText(info.getName());
        ((TextView) findViewById(R.id.tv_plan_name)).setText(ratePlan.getProductRoomName() + "+" + ratePlan.getProductName());
        ((TextView) findViewById(R.id.tv_hotel_date)).setText("入住 " + searchBean.arrivalDate + "  离店 " + searchBean.departureDate + "  共" + searchBean.days);
        count = (TextView) findViewById(R.id.tv_count);
        total = (TextView) findViewById(R.id.tv_total);
        name = (EditText) findViewById(R.id.et_name);
        phone = (EditText) findViewById(R.id.et_phone);
        findViewById(R.id.tv_cut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rooms > 1) {
                    rooms--;
                    showSum();
                }
            }
        });
        findViewById(R.id.tv_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rooms++;
                // No upper bound is applied to the room count.
                showSum();
            }
        });
        ((Button) findViewById(R.id.btn_commit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitOrder();
            }
        });
        // Called once at the end so the counter and total show 1 room before any click.
        showSum();
    }

    private void showSum() {
        count.setText(rooms + "间");
        // For example, nightly 620.0 with 2 rooms shows ￥1240.0.
        total.setText("￥" + nightly * rooms);
    }

    private void commitOrder() {
        // Both inputs are trimmed, so spaces alone count as empty, and an 11-digit mobile with
        // surrounding spaces passes.
        String contact = name.getText().toString().trim();
        String mobile = phone.getText().toString().trim();
        if (contact.length() == 0) {
            Toast.makeText(this, "请填写入住人", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the length is checked, so any 11 characters pass.
        if (mobile.length() != 11) {
            Toast.makeText(this, "请检查手机格式", Toast.LENGTH_SHORT).show();
            return;
        }
        OkHttpUtils.post(Hotel.localHotelCreate)
                .tag(this)
                .params("hotelId", info.getHotelId())
                .params("ratePlanId", ratePlan.getRatePlanId())
                .params("arrivalDate", searchBean.arrivalDate)
                .params("departureDate", searchBean.departureDate)
                .params("numberOfRooms", rooms + "")
                .params("contactName", contact)
                .params("contactMobile", mobile)
                .params("totalCost", nightly * rooms + "")
                .execute(new SessionDialogCallback<Object>(this, ResponseBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
                        try {
                            JSONObject object = new JSONObject(response.body().string());
                            int back_code = object.optInt("back_code", 0);
                            // Back code 10004 with error code 411 goes to DropDown; a missing
                            // back_code reads as 0 and ends in the failure toast.
                            if (back_code == 10004 && object.optInt("error_code", 0) == 411) {
                                DropDown(HotelInputActivity.this);
                            } else if (back_code == 10000) {
                                Toast.makeText(OkHttpUtils.getContext(), "下单成功!", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(HotelInputActivity.this, HotelPayAcitivity.class);
                                // This reply names the order number order_sn, unlike the admission
                                // reply's ordersn.
                                intent.putExtra("ordersn", object.optString("order_sn"));
                                intent.putExtra("paymoney", object.optString("pay_money"));
                                // Order type 8 is sent here, where the admission form sends 9.
                                intent.putExtra("orderType", "8");
                                intent.putExtra("payTitle", "酒店订单支付");
                                startActivity(intent);
                                // Finishing after starting payment keeps this form off the back
                                // stack.
                                finish();
                            } else {
                                Toast.makeText(OkHttpUtils.getContext(), "下单失败!" + object.optString("reason", ""), Toast.LENGTH_SHORT).show();
                            }
                        } catch (IOException e) {
                            // A read or JSON error is only printed, and the user sees no message.
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
