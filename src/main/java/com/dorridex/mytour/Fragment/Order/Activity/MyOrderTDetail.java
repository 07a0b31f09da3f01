/*
 * Shows the details of one trip order. onCreate reads orderid and typeid from the launching
 * intent, binds the views, then posts a detail request whose OrderTDetailCallback hands the
 * returned lists object to showOrder. showOrder picks the status and trip texts from the order
 * type and the object's status and tripid. It then fills the price, route, dates, seller and plan
 * fields shared by every type. For types 1 and 3 with a designed trip, the trip radio button is
 * shown and wired to open LineDetails.
 */
package com.dorridex.mytour.Fragment.Order.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Bean.Trip.MODBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.DateRangeDialog;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderTDetail extends BaseActivity {
    /**
     * All are bound in initViews, which must run before the reply arrives, or showOrder would
     * dereference null views.
     */
    private TextView price, status, route, duration, departTime, helpTime, seller, planName, planTime, screenTime, tripStatus, tripTime;
    private ImageView sellerLevelIcon;
    private RadioButton tripRadio;
    /**
     * Read from the typeid extra, and 0 when absent. showOrder has branches only for 0, 1, 3 and
     * 9; any other value skips straight to the shared fields.
     */
    private int orderType;
    /**
     * Read from the orderid extra and sent as the orderid request parameter.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2130968878);
        orderId = getIntent().getStringExtra("orderid");
        orderType = getIntent().getIntExtra("typeid", 0);
        // Views are bound before the request starts because the callback writes into them.
        initViews();
        loadOrder(orderId);
    }

    private void loadOrder(String orderId) {
        // Posts orderid with the user's id and token read from sp, using their defaults when
        // unset. The cache mode delivers any stored copy first, but OrderTDetailCallback drops
        // cached replies, so only the network reply reaches showOrder.
        OkHttpUtils.post(ApiUrls.travelOrderDetailUrl)
                .tag(this)
                .cacheKey("DETAILTRIP")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("userid", sp.getInt("userid", 0) + "")
                .params("token", sp.getString("token", ""))
                .params("orderid", orderId)
                .execute(new OrderTDetailCallback(this, this, MODBean.class));
    }

    /**
     * Fills the screen from a lists object. A missing key or wrong type throws JSONException,
     * which is caught at the end. Every update after the failing read is skipped, and those views
     * keep their previous text.
     */
    void showOrder(JSONObject lists) {
        try {
            // Type 0 has a label only for status 0; other status values leave the status text as
            // it was. This branch never touches the trip radio.
            if (orderType == 0) {
                switch (lists.getInt("status")) {
                    case 0:
                        status.setText("下单");
                        break;
                    default:
                        break;
                }
                // A tripid of 0 means no trip has been designed, so the trip time row is hidden;
                // any other id shows it.
                switch (lists.getInt("tripid")) {
                    case 0:
                        tripStatus.setText("未设计");
                        tripTime.setVisibility(View.GONE);
                        break;
                    default:
                        tripTime.setVisibility(View.VISIBLE);
                        tripStatus.setText("已设计");
                        // A triptime of "0" is shown as blank rather than passed to the formatter.
                        if (!lists.getString("triptime").equals("0"))
                            tripTime.setText(DateRangeDialog
                                    .formatDateMinutes(lists.getString("triptime")));
                        else
                            tripTime.setText("");
                        break;
                }
                
            } else if (orderType == 1) {
                // For example, status 3 with tripid 12 sets 帮客已设计行程 and 已设计 and makes the radio
                // visible. Status codes not listed here, such as 2 or 9, leave the text unchanged.
                switch (lists.getInt("status")) {
                    case 1:
                        status.setText("等待帮客设计行程");
                        break;
                    case 3:
                        status.setText("帮客已设计行程");
                        break;
                    case 4:
                        status.setText("退款申诉失败，等待帮客设计行程");
                        break;
                    case 5:
                        status.setText("您已评价");
                        break;
                    case 6:
                        status.setText("帮客申诉中");
                        break;
                    case 7:
                        status.setText("帮客已评价");
                        break;
                    case 8:
                        status.setText("已发起评价申诉");
                        break;
                    case 10:
                        status.setText("已确认行程");
                        break;
                    case 11:
                        status.setText("退款申诉超时，等待帮客设计行程");
                        break;
                    default:
                        break;
                }
                switch (lists.getInt("tripid")) {
                    case 0:
                        tripStatus.setText("未设计");
                        tripTime.setVisibility(View.GONE);
                        break;
                    default:
                        tripTime.setVisibility(View.VISIBLE);
                        // The radio becomes visible and clickable only for a designed trip; with
                        // tripid 0 it keeps its current visibility.
                        tripRadio.setVisibility(View.VISIBLE);
                        tripStatus.setText("已设计");
                        if (!lists.getString("triptime").equals("0"))
                            tripTime.setText(DateRangeDialog
                                    .formatDateMinutes(lists.getString("triptime")));
                        else
                            tripTime.setText("");
                        // The listener keeps this lists object, so a click opens LineDetails with
                        // its orderid.
                        tripRadio.setOnClickListener(new LineDetailsOpener(this, lists));
                        break;
                }
            } else if (orderType == 3) {
                // Type 3 labels cover statuses 2, 4 and 11 only.
                switch (lists.getInt("status")) {
                    case 2:
                        status.setText("退款申请中");
                        break;
                    case 4:
                        status.setText("退款申诉中");
                        break;
                    case 11:
                        status.setText("帮客拒绝退款");
                        break;
                    default:
                        break;
                }
                switch (lists.getInt("tripid")) {
                    case 0:
                        tripStatus.setText("未设计");
                        tripTime.setVisibility(View.GONE);
                        break;
                    default:
                        tripTime.setVisibility(View.VISIBLE);
                        tripRadio.setVisibility(View.VISIBLE);
                        tripStatus.setText("已设计");
                        if (!lists.getString("triptime").equals("0"))
                            tripTime.setText(DateRangeDialog
                                    .formatDateMinutes(lists.getString("triptime")));
                        else
                            tripTime.setText("");
                        tripRadio.setOnClickListener(new LineDetailsOpenerAlt(this, lists));
                        break;
                }
                switch (lists.getInt("tripid")) {
                    case 0:
                        tripStatus.setText("未设计");
                        tripTime.setVisibility(View.GONE);
                        break;
                    default:
                        tripTime.setVisibility(View.VISIBLE);
                        tripRadio.setVisibility(View.VISIBLE);
                        tripStatus.setText("已设计");
                        if (!lists.getString("triptime").equals("0"))
                            tripTime.setText(DateRangeDialog
                                    .formatDateMinutes(lists.getString("triptime")));
                        else
                            tripTime.setText("");
                        tripRadio.setOnClickListener(new LineDetailsOpenerTrip(this, lists));
                        break;
                }
            } else if (orderType == 9) {
                // Type 9 has the widest status table, up to code 14. Unlisted codes leave the text
                // unchanged.
                switch (lists.getInt("status")) {
                    case 0:
                        status.setText("订单关闭");
                        break;
                    case 1:
                        status.setText("退款失败");
                        break;
                    case 2:
                        status.setText("退款申请成功，已退款");
                        break;
                    case 3:
                        status.setText("帮客设计行程超时，已退款");
                        break;
                    case 4:
                        status.setText("退款申诉成功，已退款");
                        break;
                    case 5:
                        status.setText("帮客发起评价申诉失败");
                        break;
                    case 6:
                        status.setText("帮客发起评价申诉成功");
                        break;
                    case 7:
                        status.setText("发起评价申诉失败");
                        break;
                    case 8:
                        status.setText("发起评价申诉成功");
                        break;
                    case 9:
                        status.setText("已完成");
                        break;
                    case 14:
                        status.setText("您申诉退款失败");
                        break;
                    default:
                        break;
                }
                // Unlike the other branches, only tripid 1 counts as designed here. Any other
                // nonzero id changes neither trip view, and this branch never shows the radio.
                switch (lists.getInt("tripid")) {
                    case 0:
                        tripStatus.setText("未设计");
                        tripTime.setVisibility(View.GONE);
                        break;
                    case 1:
                        tripTime.setVisibility(View.VISIBLE);
                        tripStatus.setText("已设计");
                        if (!lists.getString("triptime").equals("0"))
                            tripTime.setText(DateRangeDialog
                                    .formatDateMinutes(lists.getString("triptime")));
                        else
                            tripTime.setText("");
                        break;
                    default:
                        break;
                }
            }
            // The shared fields follow for every type, including types without a branch. Example:
            // paymoney 299, fromcityname A, tocityname B, days 3 and man 2 give 299元, A到B and
            // 3天2人.
            price.setText(lists.getString("paymoney") + "元");
            route.setText(lists.getString("fromcityname") + "到" + lists.getString("tocityname"));
            duration.setText(lists.getString("days") + "天" + lists.getString("man") + "人");
            // gotime is formatted as a date only, while helptime, plantime and screentime go
            // through formatDateMinutes.
            departTime.setText(DateRangeDialog.formatDate(lists.getString("gotime")) + "出发");
            helpTime.setText(DateRangeDialog.formatDateMinutes(lists.getString("helptime")));
            seller.setText(lists.getString("seller"));
            // sellerlevel arrives as a string and is parsed here. Levels 0 and 1 both use the
            // first icon, and values outside 0 to 6 leave the background unchanged. A non-numeric
            // value throws NumberFormatException, which the JSONException catch below does not
            // handle.
            switch (Integer.parseInt(lists.getString("sellerlevel"))) {
                case 0:
                    sellerLevelIcon.setBackgroundResource(R.drawable.helper_level_1);
                    break;
                case 1:
                    sellerLevelIcon.setBackgroundResource(R.drawable.helper_level_1);
                    break;
                case 2:
                    sellerLevelIcon.setBackgroundResource(R.drawable.helper_level_2);
                    break;
                case 3:
                    sellerLevelIcon.setBackgroundResource(R.drawable.helper_level_3);
                    break;
                case 4:
                    sellerLevelIcon.setBackgroundResource(R.drawable.helper_level_4);
                    break;
                case 5:
                    sellerLevelIcon.setBackgroundResource(R.drawable.helper_level_5);
                    break;
                case 6:
                    sellerLevelIcon.setBackgroundResource(R.drawable.helper_level_6);
                    break;
            }
            // These plan fields are the last reads, so any earlier JSON failure leaves them blank
            // or stale.
            planName.setText(lists.getString("planname"));
            planTime.setText(DateRangeDialog.formatDateMinutes(lists.getString("plantime")));
            screenTime.setText(DateRangeDialog.formatDateMinutes(lists.getString("screentime")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds every view that showOrder writes to, and sets up the title bar so its back button is
     * routed to onClick.
     */
    private void initViews() {
        // The title bar ids are looked up inside the lineTitleBar view rather than the whole
        // window.
        TitleBarHelper.setUpTitleBar(this, (LinearLayout) findViewById(R.id.lineTitleBar).findViewById(R.id.title_bar_layout));
        ((LinearLayout) findViewById(R.id.lineTitleBar).findViewById(R.id.llReturn)).setOnClickListener(this);
        ((TextView) findViewById(R.id.lineTitleBar).findViewById(R.id.tvTitleText)).setText("订单详情");
        price = (TextView) findViewById(R.id.orderPrice);
        status = (TextView) findViewById(R.id.orderStatus);
        route = (TextView) findViewById(R.id.travelCity);
        duration = (TextView) findViewById(R.id.travelDay);
        departTime = (TextView) findViewById(R.id.travelTime);
        helpTime = (TextView) findViewById(R.id.orderTime);
        seller = (TextView) findViewById(R.id.sellerName);
        sellerLevelIcon = (ImageView) findViewById(R.id.imgLevel);
        planName = (TextView) findViewById(R.id.planName);
        planTime = (TextView) findViewById(R.id.planTime);
        screenTime = (TextView) findViewById(R.id.screenTime);
        tripStatus = (TextView) findViewById(R.id.tripStatus);
        tripTime = (TextView) findViewById(R.id.tripTime);
        tripRadio = (RadioButton) findViewById(R.id.tripRadio);
    }

    @Override
    public void onClick(View v) {
        // The back button finishes the activity. Every click, including that one, is then passed
        // on to BaseActivity.onClick.
        switch (v.getId()) {
            case R.id.llReturn:
                finish();
                break;
        }
        super.onClick(v);
    }

}
