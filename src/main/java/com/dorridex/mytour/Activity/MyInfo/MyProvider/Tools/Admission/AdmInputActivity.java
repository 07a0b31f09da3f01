/*
 * Runs the admission ticket booking form for the TicketPriceListBean passed in the launching
 * Intent. The user sets the travel date and price through PriceDateActivity, the ticket count with
 * minus and plus, and traveler rows through MyAdapter over peoples. A posted ticket also needs an
 * address picked in AcceptGoodsActivity. onActivityResult and showSum keep the count, total and
 * list in step. commitOrder validates every shown row, posts indexed fields to ADM_CREATE_ORDER
 * and on success opens HotelPayAcitivity with order type 9.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission.AdmBean.AdmListBean;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Hotels.HotelPayAcitivity;
import com.dorridex.mytour.Bean.ResponseBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.dorridex.mytour.view.MyListView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 门票预订：出行日期(价格日历)、张数、出行人(MyAdapter)、需邮寄时的收货地址，提交到ADM_CREATE_ORDER后去支付。
 * 第一行出行人同时是预订人。
 */
public class AdmInputActivity extends BaseActivity {
    AdmListBean.TicketPriceListBean ticketPriceListBean;
    /**
     * Ticket count, which starts at 1 to match the single People added in onCreate; the minus
     * handler keeps it at 1 or more.
     */
    int tickeSum = 1;
    /**
     * Entries are only ever added, never removed, so after the count drops this list can be longer
     * than tickeSum.
     */
    List<People> peoples = new ArrayList<>();
    MyAdapter myAdapter;
    TextView date, count, total, address;
    double price;
    /**
     * Empty until an address is picked; commitOrder treats empty as missing only when the ticket
     * is posted.
     */
    String bookAddress = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_adm_input);
        // Read once here, and a missing extra makes the next line throw, so the launcher must
        // always pass it.
        ticketPriceListBean = (AdmListBean.TicketPriceListBean) getIntent().getSerializableExtra("TicketPriceListBean");
        price = ticketPriceListBean.getTcAmountPrice();
        peoples.add(new People(this));
        init();
    }

    private void init() {
        TitleBarHelper.initTitleBar(this, (LinearLayout) findViewById(R.id.ll_titlebar));
        ((LinearLayout) findViewById(R.id.rl_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title_name)).setText("填写订单");
        ((TextView) findViewById(R.id.tv_ticket_name)).setText(ticketPriceListBean.getSceneryName() + " " + ticketPriceListBean.getTicketName());

        date = (TextView) findViewById(R.id.tv_travel_date);
        Calendar calendar = Calendar.getInstance();
        // The default date is today plus reserveBeforeDays, formatted yyyy-MM-dd; for example 2
        // gives the day after tomorrow.
        calendar.add(Calendar.DAY_OF_MONTH, ticketPriceListBean.getReserveBeforeDays());
        date.setText(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current date text so the calendar can start from it; the reply is
                // matched on result code 50, not on this request code.
                startActivityForResult(new Intent(AdmInputActivity.this, PriceDateActivity.class)
                        .putExtra("PriceId", ticketPriceListBean.getPriceId())
                        .putExtra("TravelDate", date.getText().toString())
                        .putExtra("TicketPriceListBean", ticketPriceListBean), 50);
            }
        });

        count = (TextView) findViewById(R.id.tv_count);
        total = (TextView) findViewById(R.id.tv_total);
        findViewById(R.id.tv_cut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tickeSum > 1) {
                    tickeSum--;
                    showSum();
                }
            }
        });
        findViewById(R.id.tv_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tickeSum++;
                // A new People is added only when the list is shorter than the count, so going
                // from 3 to 2 and back to 3 reuses the third row instead of adding a fourth.
                if (peoples.size() < tickeSum) {
                    peoples.add(new People(AdmInputActivity.this));
                }
                showSum();
            }
        });

        myAdapter = new MyAdapter(this);
        ((MyListView) findViewById(R.id.lv_traveler)).setAdapter(myAdapter);

        LinearLayout llAddress = (LinearLayout) findViewById(R.id.ll_address);
        address = (TextView) findViewById(R.id.tv_address);
        if (ticketPriceListBean.isIsPost()) {
            llAddress.setVisibility(View.VISIBLE);
            llAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(AdmInputActivity.this, AcceptGoodsActivity.class), 10);
                }
            });
        }

        ((Button) findViewById(R.id.btn_commit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitOrder();
            }
        });
        showSum();
    }

    private void showSum() {
        count.setText(tickeSum + "");
        // The total is unit price times count as a double, for example 45.5 with 3 tickets shows
        // ￥136.5. Notifying the adapter lets the traveler list follow the new count.
        total.setText("￥" + price * tickeSum);
        myAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode rather than requestCode, so PriceDateActivity must finish with 50
        // and AcceptGoodsActivity with 10 for their data to be used.
        if (resultCode == 50 && data != null) {
            date.setText(data.getStringExtra("date"));
            // A reply without a price keeps the previous unit price but still applies the new
            // date.
            Double p = (Double) data.getSerializableExtra("price");
            if (p != null) {
                price = p;
            }
            showSum();
        } else if (resultCode == 10 && data != null) {
            // The three extras are joined with spaces into one string, which is both shown and
            // sent as bookAddress.
            bookAddress = data.getStringExtra("name") + " " + data.getStringExtra("phone") + " " + data.getStringExtra("address");
            address.setText(bookAddress);
        }
    }

    private void commitOrder() {
        // The row count comes from the adapter, not from peoples, so validation and the traveler
        // parameters cover exactly the rows the adapter reports.
        int rows = myAdapter.getCount();
        for (int i = 0; i < rows; i++) {
            People p = peoples.get(i);
            if (p.name.trim().length() == 0) {
                Toast.makeText(this, "请填写出行人姓名", Toast.LENGTH_SHORT).show();
                return;
            }
            // The mobile must be exactly 11 characters and is not trimmed, so a trailing space
            // fails the check.
            if (p.mobile.length() != 11) {
                Toast.makeText(this, "请检查手机格式", Toast.LENGTH_SHORT).show();
                return;
            }
            // An ID number is required only when the ticket is both real-name and needs an ID
            // card.
            if (ticketPriceListBean.isIsRealName() && ticketPriceListBean.isIsNeedIdCard() && p.card.trim().length() == 0) {
                Toast.makeText(this, "请填写身份证号", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (ticketPriceListBean.isIsPost() && bookAddress.length() == 0) {
            Toast.makeText(this, "请填写收货地址", Toast.LENGTH_SHORT).show();
            return;
        }
        // The booker's name, mobile and ID come from row 0, and the whole ticket count goes in
        // ticketsNum[0].
        PostRequest request = OkHttpUtils.post(AdmissonPath.ADM_CREATE_ORDER)
                .tag(this)
                .params("priceID", ticketPriceListBean.getPriceId())
                .params("travelDate", date.getText().toString())
                .params("ticketsNum[0]", tickeSum + "")
                .params("bookMan[0]", peoples.get(0).name)
                .params("bookMobileType", "1")
                .params("bookMobile[0]", peoples.get(0).mobile)
                .params("bookAddress", bookAddress)
                .params("bookPostCode", "")
                .params("bookEmail", "")
                .params("travelerMobileType", "1")
                .params("travelerIdCardNo", peoples.get(0).card)
                .params("remark", "");
        // Each row adds three indexed keys; for example, two rows send travelerName[0] and
        // travelerName[1] with matching mobile and ID entries.
        for (int i = 0; i < rows; i++) {
            request.params("travelerName[" + i + "]", peoples.get(i).name)
                    .params("travelerMobile[" + i + "]", peoples.get(i).mobile)
                    .params("travelerIdCardNoList[" + i + "]", peoples.get(i).card);
        }
        request.execute(new SessionDialogCallback<Object>(this, ResponseBean.class) {
            @Override
            public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
                try {
                    // A read or parse failure is only printed, and the user gets no message.
                    JSONObject object = new JSONObject(response.body().string());
                    // A missing back_code reads as 0 and falls through to the failure branch.
                    int back_code = object.optInt("back_code", 0);
                    int error_code = object.optInt("error_code", 0);
                    // Back code 10004 with error code 411 calls DropDown instead of showing an
                    // error.
                    if (back_code == 10004 && error_code == 411) {
                        DropDown(AdmInputActivity.this);
                    } else if (back_code == 10000) {
                        Toast.makeText(OkHttpUtils.getContext(), "下单成功!", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(AdmInputActivity.this, HotelPayAcitivity.class);
                        // The order number is read from ordersn, whereas the hotel form reads
                        // order_sn.
                        intent.putExtra("ordersn", object.optString("ordersn"));
                        intent.putExtra("paymoney", object.optString("pay_money"));
                        intent.putExtra("orderType", "9");
                        intent.putExtra("payTitle", "门票订单支付");
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(OkHttpUtils.getContext(), "下单失败!" + object.optString("reason", ""), Toast.LENGTH_SHORT).show();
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
