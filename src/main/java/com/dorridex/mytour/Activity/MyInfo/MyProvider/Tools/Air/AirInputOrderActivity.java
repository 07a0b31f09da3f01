/*
 * Shows the booking form for one flight offer and places the order in two server calls. onCreate
 * reads the AirInfo, AirInputInfo, Seller and Result extras, fills the form from them in init, and
 * at once posts the booking request. The parsed Booking from that request is kept in the booking
 * field. The passenger is chosen in AirPeopleActivity and returned through onActivityResult into
 * pInfo. The commit button then checks the form and calls createOrder, which builds the order
 * request mostly from booking and pInfo, so an order can only be sent after the booking response
 * has arrived.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Air;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorridex.mytour.R;
import com.dorridex.mytour.Bean.AirPort.AirInputInfo;
import com.dorridex.mytour.Bean.Provider.AirDetails.Result;
import com.dorridex.mytour.Bean.Provider.AirDetails.Seller;
import com.dorridex.mytour.Bean.Provider.AirMessage.AirInfo;
import com.dorridex.mytour.Bean.Provider.Booking;
import com.dorridex.mytour.Utils.PhoneValidator;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.net.ErrorDialogCallback;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class AirInputOrderActivity extends AirBaseActivity {

    AirInfo airInfo;
    Seller seller;
    Result result;
    private AirInputInfo airInputInfo;
    /**
     * Null until the booking response parses to a non-null Booking; createOrder refuses to send
     * anything while it is null.
     */
    Booking booking;
    /**
     * Collects the picked passenger's name, number and type from onActivityResult and the contact
     * name and phone from the commit button; createOrder reads only its name and number.
     */
    AirTag.AirPeoPleInfo pInfo = new AirTag.AirPeoPleInfo();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_air_order_input);
        // The extras must be read before init and commitOrder, since both dereference these four
        // objects; a missing extra ends in a NullPointerException there.
        airInfo = (AirInfo) getIntent().getSerializableExtra("airInfo");
        airInputInfo = (AirInputInfo) getIntent().getSerializableExtra("airInputInfo");
        seller = (Seller) getIntent().getSerializableExtra("Seller");
        result = (Result) getIntent().getSerializableExtra("Result");
        init();

        // The booking request runs without waiting for user input, so its response can arrive
        // while the user is still filling in the form.
        commitOrder();
    }

    /**
     * Sends the order with the contact name and phone from the form; the passenger identity comes
     * from pInfo, and prices, flight data, express option, tags and client id come from the
     * Booking stored by commitOrder.
     */
    final void createOrder(final String inName, final String phone) {
        // booking is still null if the booking response has not arrived, failed to parse or came
        // back empty; the user is asked to retry later and no request is made.
        if (booking == null) {
            Toast.makeText(this, "预订信息尚未获取，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        OkHttpUtils
                .post(getURL("flight.national.supply.sl.order", new MapCallBack() {
                    @Override
                    public HashMap getParams(HashMap<String, Object> map) {
                        //productTag -> booking保留
                        //flyFund false
                        //isUseBonus false
                        //printPrice ADU打印价 -> 用第一条
                        //yPrice（实际Prices） -> 保留
                        //contact
                        //contactPreNum
                        //contactMob
                        //invoiceType 0
                        //sjr 收件人姓名
                        //address 地址
                        //xcd 1
                        //xcdMethod 快递id -> 保留
                        //xcdPrice 快递fee -> 保留
                        //bxInvoice 1
                        //flightInfo (booking保留)
                        //passengerCount 1
                        //passengers 乘客对象
                        //bookingTag （booking保留）
                        //source opensupplier
                        //clientSite(保留)
                        map.put("productTag", booking.getResult().getPriceInfo().getPrdTag());
                        map.put("flyFund", false);
                        map.put("isUseBonus", false);
                        // printPrice takes the view price of the first ADU price entry only; an
                        // empty ADU list throws IndexOutOfBoundsException here.
                        map.put("printPrice", booking.getResult().getPriceInfo().getPriceTag().getADU().get(0).getViewPrice());
                        map.put("yPrice", booking.getResult().getPriceInfo().getBasePrice());
                        map.put("contact", inName);
                        map.put("contactPreNum", "86");
                        map.put("contactMob", phone);
                        map.put("invoiceType", "0");
                        map.put("sjr", inName);
                        map.put("address", "示例省示例市示例街道1栋");
                        map.put("xcd", "1");
                        map.put("xcdMethod", booking.getResult().getExpressInfo().getId());
                        map.put("xcdPrice", booking.getResult().getExpressInfo().getPrice());
                        map.put("bxInvoice", "1");
                        map.put("flightInfo", booking.getResult().getFlightInfo());
                        map.put("passengerCount", "1");
                        List<Passenger> passengers = new ArrayList<>();
                        // A single passenger is sent, matching passengerCount 1; its name and
                        // number are the ones returned by the passenger picker, not the typed
                        // contact name.
                        passengers.add(new Passenger(pInfo.name, 0, 0, "NI", pInfo.number, "OPL1", false, false, false));
                        map.put("passengers", passengers);
                        map.put("bookingTag", booking.getResult().getBookingTag());
                        map.put("source", "opensupplier");
                        map.put("clientSite", booking.getResult().getExtInfo().getClientId());
                        return map;
                    }
                }))
                .execute(new ErrorDialogCallback<String>(this) {
                    @Override
                    public String parseNetworkResponse(Response response) {
                        // body stays empty when reading fails, so onResponse still receives a
                        // non-null string.
                        String body = "";
                        try {
                            body = response.body().string();
                            Log.e("CREATE", body);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return body;
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        if (s == null)
                            Toast.makeText(OkHttpUtils.getContext(), "o = nul", Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(OkHttpUtils.getContext(), "o != nul" + s.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Requests booking details for the chosen seller and flight; numeric seller fields become
     * strings by appending "" before going into the map. The parsed reply, when non-null, is kept
     * in booking for createOrder.
     */
    private void commitOrder() {
        OkHttpUtils
                .post(getURL("flight.national.supply.sl.bk", new MapCallBack() {
                    @Override
                    public HashMap getParams(HashMap<String, Object> map) {
                        map.put("ticketPrice", seller.getVppr() + "");
                        map.put("barePrice", seller.getBarePrice() + "");
                        map.put("price", seller.getPrice() + "");
                        map.put("basePrice", seller.getBasePrice() + "");
                        map.put("businessExt", seller.getBusinessExt());
                        map.put("tag", airInfo.getTag());
                        map.put("carrier", result.getCarrier());
                        map.put("flightNum", airInfo.getFlightNum());
                        map.put("cabin", airInfo.getCabin());
                        map.put("from", result.getDepCode());
                        map.put("to", result.getArrCode());
                        map.put("policyType", seller.getPolicyType());
                        map.put("wrapperId", seller.getWrapperId());
                        map.put("startTime", AirTag.get20160101(result.getDate()));
                        map.put("client", seller.getDomain() + "");
                        map.put("policyId", seller.getPolicyId() + "");
                        map.put("dptTime", airInfo.getDptTime());
                        map.put("flightType", "1");
                        map.put("userName", AirTag.userName);
                        Log.e("BK", "BK p= " + AirTag.get20160101(result.getDate()) + " - " + map.size() + " - " + map.toString());
                        return map;
                    }
                }))
                .execute(new ErrorDialogCallback<Booking>(this) {


                    @Override
                    public Booking parseNetworkResponse(Response response) {
                        // Should reading fail, body remains "", and Gson returns null for empty
                        // input, which sends onResponse to its null branch and leaves booking
                        // unset.
                        String body = "";
                        try {
                            body = response.body().string();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Log.e("CREATE", body);
                        return new Gson().fromJson(body, Booking.class);
                    }

                    @Override
                    public void onResponse(boolean isFromCache, Booking s, Request request, @Nullable Response response) {
                        if (s == null)
                            Toast.makeText(OkHttpUtils.getContext(), "o = nul", Toast.LENGTH_SHORT).show();
                        else {
                            booking = s;
                        }
                    }
                });
    }

    /**
     * zhengjian shows the picked passenger as name(number) and is filled by onActivityResult; name
     * and phone hold the contact details read on commit.
     */
    EditText zhengjian, name, phone;

    /**
     * Binds the layout to the intent data and sets the click handlers; it relies on onCreate
     * having already loaded airInfo, airInputInfo, seller and result.
     */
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
        title.setText("填写订单");
        TextView date = (TextView) findViewById(R.id.tv_triptime);
        date.setText(result.getDate() + " " + AirTag.getWeek(result.getDate()));
        TextView form = (TextView) findViewById(R.id.tv_fromport);
        form.setText(result.getDepAirport() + result.getDepTerminal());
        TextView to = (TextView) findViewById(R.id.tv_toport);
        to.setText(airInputInfo.from);
        TextView time = (TextView) findViewById(R.id.tv_to);
        time.setText(airInfo.getArrAirport() + airInfo.getArrTerminal());
        TextView fprt = (TextView) findViewById(R.id.tv_from);
        fprt.setText(airInputInfo.to);
        TextView fromtime = (TextView) findViewById(R.id.fromtime);
        fromtime.setText(result.getBtime());
        TextView fromdate = (TextView) findViewById(R.id.fromdate);
        fromdate.setText(result.getEtime());
        TextView intro = (TextView) findViewById(R.id.tv_intro);
        intro.setText(result.getCom() + result.getCode() + "|" + airInfo.getFlightTypeFullName() + "|准点率:" + result.getCorrect());
        TextView detial = (TextView) findViewById(R.id.tv_detial);
        detial.setText(airInfo.getFlightTimes());
        TextView jiesuanprice = (TextView) findViewById(R.id.tv_jiesuan);
        jiesuanprice.setText("￥" + seller.getVppr());
        TextView price = (TextView) findViewById(R.id.tv_price);
        // The price is the sum of the two integer strings from getArf and getTof, e.g. "50" and
        // "20" give ￥70; a non-numeric or null value makes parseInt throw while the screen is
        // opening.
        price.setText("￥" + (Integer.parseInt(airInfo.getArf()) + Integer.parseInt(airInfo.getTof())));
        TextView tgq = (TextView) findViewById(R.id.tv_tgq);
        TextView gq = (TextView) findViewById(R.id.tv_gq);
        // Refund and change fees are shown only when the seller carries tgq data; otherwise both
        // views keep their layout text.
        if (seller.getTgqShowData() != null) {
            tgq.setText(seller.getTgqShowData().getReturnFee() + "");
            gq.setText(seller.getTgqShowData().getChangeFee() + "");
        }
        LinearLayout peoples = (LinearLayout) findViewById(R.id.people);
        peoples.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AirInputOrderActivity.this, AirPeopleActivity.class);
                // Request code 1 is the one onActivityResult checks for the passenger pick.
                startActivityForResult(i, 1);
            }
        });
        zhengjian = (EditText) findViewById(R.id.item1);
        name = (EditText) findViewById(R.id.item2);
        phone = (EditText) findViewById(R.id.item3);

        Button pricess = (Button) findViewById(R.id.tv_bottom_price);
        // The bottom button shows the seller's bare price, while tv_jiesuan shows vppr, the value
        // also sent as ticketPrice.
        pricess.setText("￥" + seller.getBarePrice());
        Button commit = (Button) findViewById(R.id.ok);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inName = name.getText().toString();
                String p = phone.getText().toString();

                // All three fields must be non-empty before the phone is validated; nothing is
                // trimmed, so whitespace-only input counts as filled.
                if (zhengjian.getText().toString().equals("") || inName.equals("") || p.equals("")) {
                    Toast.makeText(AirInputOrderActivity.this, "信息不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!PhoneValidator.isValidPhone(p)) {
                    Toast.makeText(AirInputOrderActivity.this, "手机号不正确", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The contact details are saved into pInfo and also passed directly to
                    // createOrder.
                    pInfo.inName = inName;
                    pInfo.phone = p;
                    Toast.makeText(AirInputOrderActivity.this, pInfo.toString(), Toast.LENGTH_SHORT).show();
                    createOrder(inName, p);
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the picker closes without setting a result, e.g. on back; any intent
        // returned for request code 1 is accepted whatever the resultCode.
        if (data == null)
            return;
        if (requestCode == 1) {
            pInfo.name = data.getStringExtra("name");
            pInfo.number = data.getStringExtra("number");
            pInfo.type = data.getStringExtra("type");
            zhengjian.setText(data.getStringExtra("name") + "(" + data.getStringExtra("number") + ")");
        }
    }
}
