/*
 * Shows one hotel order's details and lets the user pay for it, cancel it or ask for a refund.
 * onCreate reads a confirmation id and an order list item from the launching Intent. loadFirst
 * then posts the id to the detail endpoint and passes the parsed reply to initDate. initDate fills
 * the views and sets up the action button according to the order status and refund rule.
 * cancelOrder posts the same id to the cancel endpoint and, on success, calls loadFirst again so
 * the screen shows the new state; the four fields carry data between these steps and their click
 * listeners.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Hotels;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Bean.Hotel.HotelOrderBean;
import com.dorridex.mytour.Bean.Hotel.HotelOrderDetailBean;
import com.dorridex.mytour.Bean.Life.LifeDetailBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.DateRangeDialog;
import com.dorridex.mytour.Utils.LogUtil;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 酒店订单详情（本地）
 */
public class HotelOrderDetailActivity extends BaseActivity  {

    /**
     * The only parameter of both the detail and cancel requests; onCreate replaces the empty
     * default with the Intent extra.
     */
    private String affiliateConfirmationId="";
    /**
     * Item handed over by the previous screen; initDate takes the address, order number, pay
     * amount and phone from it rather than from the detail reply, so it must be set before
     * loadFirst runs.
     */
    HotelOrderBean.ListBean listBean;
    /**
     * First order of the detail reply, set by initDate and read again later by the status toast
     * listener.
     */
    HotelOrderDetailBean.ResultBean.OrdersBean ordersBean;
    /**
     * Refund rule text shown by the refund dialog; initDate builds it only when the rule type is
     * CAN_REFUND.
     */
    String backMoneyGuiZe="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView( R.layout.a_holetordetail);
        init();

        // Both extras are read before loadFirst, so the request carries the id and the reply
        // handler can use listBean.
        affiliateConfirmationId = getIntent().getStringExtra("affiliateConfirmationId");
        listBean = (HotelOrderBean.ListBean) getIntent().getSerializableExtra("ListBean");
        loadFirst();
    }


    private void init() {
        LinearLayout view = (LinearLayout) findViewById(R.id.rootlayout);
        LinearLayout titlebar =(LinearLayout)findViewById(R.id.titlebar);

        TitleBarHelper.setup(this,titlebar);
        LinearLayout title_return_layout = (LinearLayout)findViewById(R.id.title_return_layout);
        // The custom back area in the title bar just closes this screen.
        title_return_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView al_title_title = (TextView)findViewById(R.id.al_title_title);
        al_title_title.setText("订单详情");

    }

    /**
     * 酒店订单详情并初始化数据
     */
    final void loadFirst() {
        // The request is tagged with this activity and sends the confirmation id as its only
        // parameter.
        PostRequest request = (PostRequest) OkHttpUtils.post(Hotel.localOrderdetail)
                .tag(this)
                .params("affiliateConfirmationId", affiliateConfirmationId);

        request.execute(new SessionDialogCallback<Object>(HotelOrderDetailActivity.this, LifeDetailBean.class) {
            @Override
            public void onResponse(boolean isFromCache, Object model, Request request, Response response) {
                // Cached replies are ignored; only a fresh network body is read and parsed.
                if (!isFromCache) {
                    try {
                        String s = response.body().string();
                        LogUtil.error(s);
                        JSONObject object = new JSONObject(s);
                        int i = 0;
                        // A reply with no code field counts as 0, so it is treated as success and
                        // passed to Gson.
                        i = object.optInt("code", 0);
                        if(i == 0) {
                            // Gson maps the same body string to HotelOrderDetailBean; initDate is
                            // skipped only if the result is null.
                            HotelOrderDetailBean bean = (new Gson()).fromJson(s, HotelOrderDetailBean.class);
                            if (null != bean) {
                                initDate(bean);
                            }
                        }else{
                            Toast.makeText(OkHttpUtils.getContext(), "", Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Reads the first order and that order's first refund rule detail, so the reply needs at least
     * one of each or get(0) throws.
     */
    final void initDate(final HotelOrderDetailBean bean){
        HotelOrderDetailBean.ResultBean.OrdersBean.RefundRuleBean.RefundRuleDetailBean refundRuleDetailBean=
                bean.getResult().getOrders().get(0).getRefundRule().getRefundRuleDetail().get(0);
        ordersBean = bean.getResult().getOrders().get(0);
        ((TextView)findViewById(R.id.textView_hAddress)).setText(listBean.getAddress());//地址
        ((TextView)findViewById(R.id.textView_hname)).setText(ordersBean.getHotelName());//酒店名
        ((TextView)findViewById(R.id.textView_hphone)).setText(ordersBean.getContact().getMobile());//联系人手机

        ((ImageView)findViewById(R.id.imageView_hpic)).setVisibility(View.GONE);//图片
        TextView textView_order=(TextView)findViewById(R.id.textView_order);//订单操作
        // WAIT_PAY shows the pay button, which opens HotelPayAcitivity. It passes the list item's
        // order number, the pay amount as text, order type "8" and a payment title; every other
        // status hides the button.
        if(ordersBean.getOrderStatus().equals("WAIT_PAY")){
            TextView textView_paymoney=(TextView)findViewById(R.id.textView_paymoney);//去支付
            textView_paymoney.setVisibility(View.VISIBLE);
            textView_paymoney.setOnClickListener(new View.OnClickListener() {//支付待支付
                public void onClick(View view) {//跳转支付页面
                    Intent intent = new Intent( HotelOrderDetailActivity.this, HotelPayAcitivity.class);
                    intent.putExtra("ordersn",listBean.getOrder_sn());
                    intent.putExtra("paymoney",listBean.getPay_money()+"");
                    intent.putExtra("orderType","8");
                    intent.putExtra("payTitle","酒店订单支付");
                    startActivity(intent);
                }
            });
        }else{
            TextView textView_paymoney=(TextView)findViewById(R.id.textView_paymoney);//去支付
            textView_paymoney.setVisibility(View.GONE);

        }

        // The same action button gets a different label and listener in each of three branches
        // chosen by the order status.
        if(ordersBean.getOrderStatus().equals("WAIT_PAY")){//待付款
            textView_order.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {//取消订单
                    cancelOrder();

                }
            });
            textView_order.setText("取消订单");
        }else if(ordersBean.getOrderStatus().equals("WAIT_CONFIRM") ||ordersBean.getOrderStatus().equals("WAIT_ARRANGE_ROOM") || ordersBean.getOrderStatus().equals("WAIT_SHOW")){
            textView_order.setText("申请退款");
            if(refundRuleDetailBean.getRefundRuleType().equals("CAN_REFUND")){
                // Only the first time-limit entry is used to build the rule text.
                HotelOrderDetailBean.ResultBean.OrdersBean.RefundRuleBean.RefundRuleDetailBean.TimeLimitAndCostBean timeLimitAndCostBean =
                        refundRuleDetailBean.getTimeLimitAndCost().get(0);
                if(timeLimitAndCostBean.getRelativeDateType().equals("CHECK_IN")){
                    // The deadline is the arrival timestamp minus getRelativeMinute()*60*1000L
                    // milliseconds; a value of 60 moves it 3,600,000 ms, one hour, before
                    // arrival.
                    backMoneyGuiZe = "在" +
                            DateRangeDialog.formatDateTime(bean.getResult().getOrders().get(0).getArrivalDate()-timeLimitAndCostBean.getRelativeMinute()*60*1000L) +
                            "点之前可退款，退款时扣除"+timeLimitAndCostBean.getDeductPercent()+"%手续费";

                }else if(timeLimitAndCostBean.getRelativeDateType().equals("ABSOLUTE")){
                    // An ABSOLUTE rule inserts the server's date string unchanged.
                    backMoneyGuiZe = "在" +
                            timeLimitAndCostBean.getAbsoluteDate() +
                            "点之前可退款，退款时扣除"+timeLimitAndCostBean.getDeductPercent()+"%手续费";

                }else{
                    backMoneyGuiZe = "退款规则暂无...";

                }
                // Confirming the rule dialog calls cancelOrder, so a refund uses the same cancel
                // endpoint as an unpaid order.
                textView_order.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {//显示退款规则
                        AlertDialog.Builder builder = new AlertDialog.Builder(HotelOrderDetailActivity.this);
                        builder.setTitle("退款规则");
                        builder.setMessage(backMoneyGuiZe);
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                //可申请退款
                                cancelOrder();

                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create();
                        builder.show();
                    }
                });
            }else if(refundRuleDetailBean.getRefundRuleType().equals("NO_REFUND")){
                textView_order.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        Toast.makeText(HotelOrderDetailActivity.this, "不可取消", Toast.LENGTH_SHORT).show();
                    }
                });
            }

        }else{
            // Every remaining status gets this label; a tap shows Hotel.orderStatus of the status
            // code.
            textView_order.setText("已取消预定");
            textView_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(HotelOrderDetailActivity.this, Hotel.orderStatus(ordersBean.getOrderStatus()), Toast.LENGTH_SHORT).show();
                }
            });
        }

        ((TextView)findViewById(R.id.textView_hprice)).setText("￥"+ordersBean.getTotalCost());
        ((TextView)findViewById(R.id.textView_hpeople)).setText(ordersBean.getContact().getName());
        //入住日期、离店日期、入住晚数
        TextView textView_hdetail=(TextView)findViewById(R.id.textView_hdetail);
        // Arrival and departure timestamps are formatted as yyyy-MM-dd in the device's default
        // time zone before the nights are counted.
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ordersBean.getArrivalDate());
        String ad = formatter.format(calendar.getTime());
        calendar.setTimeInMillis(ordersBean.getDepartureDate());
        String dd = formatter.format(calendar.getTime());
        // Three lines: arrival date, departure date, then the nights computed from those two date
        // strings.
        textView_hdetail.setText(ad+"\n"+dd+"\n"+
                zhuTime(ad,dd)+"晚");
        ((TextView)findViewById(R.id.textView_hnumber)).setText(ordersBean.getNumberOfRooms()+"间");//几间


        ((TextView)findViewById(R.id.textView_htype)).setText(ordersBean.getRoomTypeName());//房间类型
        ((TextView)findViewById(R.id.textView_hstate)).setText(Hotel.orderStatus(ordersBean.getOrderStatus()));//订单状态
        TextView textView_call=(TextView)findViewById(R.id.textView_callphone);//联系方式
        textView_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is trimmed first, so a blank string counts as no number. ACTION_CALL
                // dials straight away and needs the CALL_PHONE permission.
                if(listBean.getPhone().trim().length()!=0) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+listBean.getPhone().trim()));
                    startActivity(intent);
                }else{
                    Toast.makeText(HotelOrderDetailActivity.this, "暂无联系方式", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Parses both strings back to midnight of their days, so the time of day cannot change the
     * count. For example, dates three calendar days apart give 3, and a parse failure gives 0.
     */
    private int zhuTime(String time1 ,String time2){
        int time=0;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
       try {
           Date d1 = df.parse(time1);
           Date d2 = df.parse(time2);
           time = toTime (d1.getTime(),d2.getTime());

       } catch (ParseException e) {
           e.printStackTrace();
       }
        return time;
    }


    /**
     * 计算时间的时间差
     * @param startTime  单位：毫秒
     * @param endTime    单位：毫秒
     * @return int    单位：天
     */
    private int toTime(Long startTime, Long endTime){
        // Returns 0 when either time is null or the end is not after the start. Otherwise it
        // returns whole days rounded down, e.g. 129,600,000 ms (36 hours) gives 1.
        if(startTime != null && endTime != null && endTime > startTime){
            Long aDay = 24 * 60 * 60 * 1000L;
            return  (int)((endTime - startTime)/aDay);
        }else{
            return 0;
        }
    }

    /**
     * 取消酒店订单
     */
   final void cancelOrder() {
        // Same tag and single parameter as the detail request, sent to the cancel endpoint.
        PostRequest request = (PostRequest) OkHttpUtils.post(Hotel.cancelHotelOrder)
                .tag(this)
                .params("affiliateConfirmationId", affiliateConfirmationId);
        request.execute(new SessionDialogCallback<Object>(HotelOrderDetailActivity.this, LifeDetailBean.class) {
            @Override
            public void onResponse(boolean isFromCache, Object model, Request request, Response response) {
                if (!isFromCache) {
                    try {
                        String s = response.body().string();
                        LogUtil.error(s);
                        JSONObject object = new JSONObject(s);
                        int code = 0;
                        String reason = "";
                        // A missing code again counts as success, and the server's reason text,
                        // empty if absent, is shown on either path.
                        code = object.optInt("code", 0);
                        reason = object.optString("reason","");
                        if(code == 0) {
                            Toast.makeText(HotelOrderDetailActivity.this, reason, Toast.LENGTH_LONG).show();
                            // Reloads the details so the status, label and listener match the
                            // order after cancellation.
                            loadFirst();
                        }else{
                            Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }


}
