/*
 * Lets the user pick a travel date from a price calendar and returns that date to the caller.
 * onCreate reads PriceId and TravelDate from the Intent and splits the date into the year, month
 * and day fields. It then sets up the title bar and posts the price-calendar request. If the reply
 * is a JSON array, it goes to initCanlender, which turns each entry into a DayPrice for the
 * CalendarView and records its price in datePrice. If the reply is a JSON object, it is treated as
 * an error. Tapping a day finishes the screen with result code 50, carrying the date and its
 * price.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission.AdmBean.AdmListBean;
import com.dorridex.mytour.Bean.Life.LifeDetailBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.LogUtil;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.Utils.datepicker.CalendarView;
import com.dorridex.mytour.Utils.datepicker.DateClickListener;
import com.dorridex.mytour.Utils.datepicker.DayPrice;
import com.dorridex.mytour.Utils.datepicker.LeftRightListener;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PriceDateActivity extends BaseActivity {
    CalendarView calendarView;

    //记录 日期-价格
    HashMap<String, Double> datePrice = new HashMap<>();
    /**
     * One DayPrice is added per returned day. The list is never cleared, so it only matches a
     * single load.
     */
    List<DayPrice> list = new ArrayList<>();
    private String priceId;
    private String trvaDate;

    private AdmListBean.TicketPriceListBean ticketPriceListBean;
    /**
     * Sent as the MonthNumber request parameter, always the string "6".
     */
    private final String monthNumber = "6";
    /**
     * 出行日期
     */
    private int cyear;
    private int cmonth;
    private int cday;
    private String cdate;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent intent = getIntent();
        priceId = intent.getStringExtra("PriceId");
        trvaDate = intent.getStringExtra("TravelDate");

        // TravelDate has to be present and made of at least three '-'-separated integers.
        // Otherwise onCreate throws before the layout is even set.
        String[] split = trvaDate.split("-");
        cyear = Integer.parseInt(split[0]);
        cmonth = Integer.parseInt(split[1]);
        cday = Integer.parseInt(split[2]);
        // Integer.parseInt drops leading zeros, so the parts "03" and "05" become "3" and "5"
        // here. cdate is only written to the log.
        cdate = cyear + "-" + cmonth + "-" + cday;
        ticketPriceListBean = (AdmListBean.TicketPriceListBean) getIntent().getSerializableExtra("TicketPriceListBean");
        // Placed after requestWindowFeature, which has to come before any content is added.
        setContentView(R.layout.activity_price_date);
        init();
        // init runs before load because the response handler looks up views that need the layout
        // in place.
        load();
    }

    private void init() {
        LinearLayout title = (LinearLayout) findViewById(R.id.ll_title);
        TitleBarHelper.setup(this, (LinearLayout) findViewById(R.id.left_back));
        ((LinearLayout) findViewById(R.id.left_back_btn)).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.mtitle)).setText("价格日历");
    }


    private void load() {
        LogUtil.error(cdate + "_____________________________");
        OkHttpUtils.post(AdmissonPath.ADM_DATE_PRICE).tag(this).params("PriceId", priceId).params("TravelDate", trvaDate).params("MonthNumber", monthNumber).execute(new SessionDialogCallback<Object>(this, LifeDetailBean.class) {
            @Override public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
                // Cached replies are ignored; only network replies update the screen.
                if (!isFromCache) {
                    try {
                        String string = response.body().string();
                        LogUtil.error(string);
                        View viewById = findViewById(R.id.ll_progress);
                        // The first character decides the path. A reply starting with '{' is
                        // treated as an error object. Anything else is parsed as an array of days.
                        if (string.trim().indexOf("{") == 0) {
                            JSONObject jsonObject = new JSONObject(string);
                            // A missing or zero respCode shows nothing. The return below still
                            // skips the calendar, and the progress view keeps whatever visibility
                            // it had.
                            if (jsonObject.optInt("respCode", 0) != 0) {
                                viewById.setVisibility(View.VISIBLE);
                                Toast.makeText(PriceDateActivity.this, "暂无价格信息", Toast.LENGTH_SHORT).show();
                                ((TextView) findViewById(R.id.tv_error)).setText("暂无价格信息\n请选择其它景点门票");
                            }
                            return;
                        }
                        // The progress/error view is hidden before the calendar is built from the
                        // array.
                        viewById.setVisibility(View.GONE);
                        JSONArray jsonArray = new JSONArray(string);
                        initCanlender(jsonArray);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    final void initCanlender(JSONArray jsonArray) {
        LogUtil.error("initCanlender_____________________________________");

        int len = jsonArray.length();
        for (int i = 0; i < len; i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            // Each Date needs three '-'-separated integers. A NumberFormatException from parseInt
            // is not among the exceptions caught in load.
            String[] split = jsonObject.optString("Date").split("-");
            int year = Integer.parseInt(split[0]);
            int month = Integer.parseInt(split[1]);
            int day = Integer.parseInt(split[2]);
            // The label joins "￥" with a double, so a price of 120 is shown as "￥120.0".
            DayPrice e = new DayPrice("￥" + jsonObject.optDouble("AmountAdviceCn"), year, month, day);
            list.add(e);
            // The key is the raw Date string. The lookup in dateClick builds a zero-padded
            // year-MM-dd string, so the price extra is null unless the server's dates use that
            // same padding.
            datePrice.put(jsonObject.optString("Date"), jsonObject.optDouble("AmountAdviceCn"));
        }

        calendarView = (CalendarView) findViewById(R.id.calendarview);
        // Opens the calendar at the travel date parsed in onCreate.
        calendarView.setShowDay(cyear, cmonth, cday);
        calendarView.setListDayAndPrice(list);
        calendarView.setDateViewClick(new DateClickListener() {
            @Override public void dateClick() {
                String s;
                s = calendarView.getSelectYear() + "-";
                // One is added because the code treats the selected month as zero-based. For
                // example, month 2 and day 7 produce "-03-07" through the padding branches below.
                int m = calendarView.getSelectMonth() + 1;
                int d = calendarView.getSelectDay();
                if (m < 10) {
                    s += "0" + m + "-";
                } else {
                    s += m + "-";
                }
                if (d < 10) {
                    s += ("0" + d);
                } else {
                    s += d;
                }
                Toast.makeText(getApplication(), "选择了：" + s, Toast.LENGTH_SHORT).show();
                // The result reuses the incoming Intent, so the caller gets the original extras
                // back along with date and price. The price is a Double and may be null.
                PriceDateActivity.this.setResult(50, getIntent().putExtra("date", s).putExtra("price", datePrice.get(s)));
                finish();
            }
        });
        // Moving between months sends no new request. The calendar only ever holds the days
        // returned by the one load.
        calendarView.setLeftRightListener(new LeftRightListener() {
            @Override public void onLeftOnClick() {

            }

            @Override public void onRightOnClic() {

            }
        });
    }


}
