/*
 * Shows one order's details to a provider, for either a trip order or a life-service order.
 * onCreate reads the order id, the type id and the order type from the intent. Only when the id
 * and type id pass its check does it call initViews and then requestDetail. initViews reveals the
 * page for that order type and binds its views. requestDetail posts the order id to the matching
 * detail URL and hands the reply to OrderDetailCallback together with this activity. showDetail
 * fills the bound views from an order JSON object, and it needs initViews to have run first with
 * the same orderType, because the other page's view fields stay null.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Bean.Provider.TripOrder;
import com.dorridex.mytour.Bean.Trip.MODBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.DateRangeDialog;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.request.PostRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class POrderDetails extends BaseActivity {
    /**
     * The orderType strings "trip" and "life" pick both the page shown and the detail URL; any
     * other value shows neither page and sends no request.
     */
    private String orderId, orderType;
    /**
     * -10 is only a starting value. onCreate replaces it with the parsed "typeid" extra, which
     * decides which group of status codes showDetail turns into text; groups exist for 0, 1, 3 and
     * 9.
     */
    private int typeId = -10;
    TripOrder.TripOrderList tripOrder;

    //trip
    private LinearLayout confirmLayout, cancelLayout;
    private RadioButton selectRadio;
    private TextView tripPrice, tripStatus, tripUserName, tripRoute, tripDays, tripGoTime, tripHelpTime, tripSeller;
    private ImageView tripSellerLevel;
    private TextView tripPlanName, tripPlanTime, tripScreenTime, tripState,tripTime;
    //life
    private TextView lifePrice, lifeStatus, lifeUserName, lifeTitle, lifeHelpTime, lifeSeller, lifeAnswer, lifeAnswerTime, lifeScreenTime;
    private ImageView lifeSellerLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before any content is set, so this must stay ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_provider_order_details);
        orderId = getIntent().getStringExtra("orderid");
        // The type id arrives as a string extra, so "1" becomes 1 here; a missing or non-numeric
        // extra makes parseInt throw.
        typeId = Integer.parseInt(getIntent().getStringExtra("typeid"));
        orderType = getIntent().getStringExtra("type");
        tripOrder = (TripOrder.TripOrderList) getIntent().getSerializableExtra("TripOrder");
        // The type-id test only fails when the extra itself parses to -10, since the parsed value
        // always overwrites the starting value. An empty or missing order id leaves the layout
        // blank with no request.
        if (orderId != null && typeId != -10 && !orderId.equals("")) {
            // initViews must run before requestDetail so the view fields exist by the time detail
            // data is shown.
            initViews();
            requestDetail(orderId, orderType);
        }
    }

    private void initViews() {
        LinearLayout mainView = (LinearLayout) findViewById(R.id.activity_provider_order_details);
        TitleBarHelper.initTitleBar(this, (LinearLayout) findViewById(R.id.head_back));
        LinearLayout back = (LinearLayout) findViewById(R.id.back_list);
        back.setOnClickListener(new FinishClickListener(this));
        TextView backTxt = (TextView) findViewById(R.id.tv_back);
        backTxt.setText("订单详情");

        // Only one of the two ScrollViews is made visible here; the other keeps whatever
        // visibility the layout gives it.
        if (orderType.equals("trip")) {
            ScrollView tripPage = (ScrollView) findViewById(R.id.trip_page);
            tripPage.setVisibility(View.VISIBLE);
            tripPrice = (TextView) findViewById(R.id.tv_trip_price);
            tripStatus = (TextView) findViewById(R.id.tv_order_status);
            tripRoute = (TextView) findViewById(R.id.starting_posish);
            tripUserName = (TextView) findViewById(R.id.tv_username);
            tripDays = (TextView) findViewById(R.id.tv_trip_other);
            tripGoTime = (TextView) findViewById(R.id.tv_trip_time);
            tripHelpTime = (TextView) findViewById(R.id.tv_trip_timetrip);
            tripSeller = (TextView) findViewById(R.id.grap_counts);
            selectRadio = (RadioButton) findViewById(R.id.select_radio_order);
            confirmLayout = (LinearLayout) findViewById(R.id.ok);
            cancelLayout = (LinearLayout) findViewById(R.id.cancel);
            tripPlanName = (TextView) findViewById(R.id.plan_name);
            tripPlanTime = (TextView) findViewById(R.id.plan_time);
            tripScreenTime = (TextView) findViewById(R.id.tv_select_time);
            tripState=(TextView)findViewById(R.id.tv_trip_state);
            tripTime=(TextView)findViewById(R.id.trip_time_details);
            tripSellerLevel = (ImageView) findViewById(R.id.seller_type);
        } else if (orderType.equals("life")) {
            ScrollView lifePage = (ScrollView) findViewById(R.id.life_page);
            lifePage.setVisibility(View.VISIBLE);
            lifePrice = (TextView) findViewById(R.id.tv_trip_price2);
            lifeStatus = (TextView) findViewById(R.id.tv_order_status2);
            lifeUserName = (TextView) findViewById(R.id.tv_username2);
            lifeTitle = (TextView) findViewById(R.id.tv_life_title);
            lifeHelpTime = (TextView) findViewById(R.id.tv_trip_timetrip2);
            lifeSeller = (TextView) findViewById(R.id.grap_counts2);
            lifeSellerLevel = (ImageView) findViewById(R.id.seller_type2);
            lifeAnswer = (TextView) findViewById(R.id.tv_order_answer2);
            lifeAnswerTime = (TextView) findViewById(R.id.answer_time2);
            lifeScreenTime = (TextView) findViewById(R.id.tv_select_time2);
        }
    }

    //请求订单详情
    private void requestDetail(String ordId, String type) {
        PostRequest re;
        // Both branches build the same request and differ only in URL. tag(this) ties the request
        // to this activity, so it can be cancelled by that tag.
        if (type.equals("life")) {
            // Both order types share the cache key "DETAIL". With FIRST_CACHE_THEN_REQUEST the
            // callback can get the copy cached under that key before the network reply, so a
            // detail stored for another order can appear first.
            re = OkHttpUtils.post(ApiUrls.providerLifeOrderDetailUrl)
                    .tag(this)
                    .cacheKey("DETAIL")
                    .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                    .params("orderid", ordId);
        } else if (type.equals("trip")) {
            re = OkHttpUtils.post(ApiUrls.providerTravelOrderDetailUrl)
                    .tag(this)
                    .cacheKey("DETAIL")
                    .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                    .params("orderid", ordId);
        } else {
            // An unknown type sends nothing, matching initViews, which binds no views for it.
            return;
        }

        // The callback receives this activity and MODBean.class; no request is made for the
        // tripOrder extra read in onCreate.
        re.execute(new OrderDetailCallback(POrderDetails.this, POrderDetails.this, MODBean.class));

    }


    /**
     * Sets the status label through nested switches on orderType, then typeId, then the status
     * code, and then fills the shared fields. An unmatched typeId or status leaves the label
     * unchanged. A missing required key throws JSONException, which stops the filling part-way;
     * fields already set keep their new text.
     */
    public void showDetail(JSONObject jsonObject) {
        try {
            if (orderType.equals("life")) {
                // Life status is read as a string and parsed, while the trip branch below uses
                // getInt; both accept a numeric string such as "3".
                int status = Integer.parseInt(jsonObject.getString("status"));
                // For example, typeId 1 with status 5 sets the life label to "已评价", while typeId 0
                // with status 5 matches no case and leaves the label untouched.
                switch (typeId) {
                    case 0:
                        switch (status) {
                            case 0:
                                lifeStatus.setText("已下单");
                                break;
                        }
                        break;
                    case 1:
                        switch (status) {
                            case 1:
                                lifeStatus.setText("已支付");
                                break;
                            case 3:
                                lifeStatus.setText("已选中");
                                break;
                            case 5:
                                lifeStatus.setText("已评价");
                                break;
                            case 6:
                                lifeStatus.setText("帮客评价申诉中");
                                break;
                            case 7:
                                lifeStatus.setText("帮客已评价");
                                break;
                            case 8:
                                lifeStatus.setText("评价申诉中");
                                break;
                        }
                        break;
                    case 3:

                        switch (status) {
                            case 2:
                                lifeStatus.setText("申诉中");
                                break;
                        }
                        break;
                    case 9:
                        switch (status) {
                            case 0:
                                lifeStatus.setText("订单关闭");
                                break;
                            case 2:
                                lifeStatus.setText("申诉退款成功");
                                break;
                            case 4:
                                lifeStatus.setText("申诉退款失败");
                                break;
                            case 5:
                                lifeStatus.setText("帮客评价申诉失败");
                                break;
                            case 6:
                                lifeStatus.setText("帮客评价申诉成功");
                                break;
                            case 7:
                                lifeStatus.setText("评价申诉失败");
                                break;
                            case 8:
                                lifeStatus.setText("评价申诉成功");
                                break;
                            case 9:
                                lifeStatus.setText("完成");
                                break;
                        }
                        break;
                }
                // These fields are filled for every typeId. For example, paymoney "20" shows as
                // "20元".
                lifePrice.setText(jsonObject.getString("paymoney") + "元");
                lifeTitle.setText(jsonObject.getString("title"));
                lifeUserName.setText("用户：" + jsonObject.getString("nickname"));
                // optString returns "" for a missing helptime, and that empty string is still
                // passed to formatDateMinutes.
                lifeHelpTime.setText(jsonObject.optString("helptime") instanceof String ? DateRangeDialog.formatDateMinutes(jsonObject.optString("helptime")) : "");
                lifeSeller.setText(jsonObject.optString("seller"));
                // sellerlevel is read with getString, so a reply without it throws JSONException
                // and the fields after this line are not filled.
                setSellerLevelIcon(jsonObject.getString("sellerlevel"), lifeSellerLevel);
                lifeAnswer.setText(jsonObject.optString("answer"));
                // opt returns the raw value, so only a string is formatted; a numeric or missing
                // screentime or answertime shows as empty text.
                lifeScreenTime.setText(jsonObject.opt("screentime") instanceof String ? DateRangeDialog.formatDateMinutes(jsonObject.optString("screentime")) : "");
                lifeAnswerTime.setText(jsonObject.opt("answertime") instanceof String ? DateRangeDialog.formatDateMinutes(jsonObject.optString("answertime")) : "");
            } else if (orderType.equals("trip")) {
                // Each typeId branch first maps status to a label, then uses tripid to decide
                // whether the designed-trip state and time are shown.
                if (typeId == 0) {
                    switch (jsonObject.getInt("status")) {
                        case 0:
                            tripStatus.setText("用户已选中您的方案，待支付");
                            break;
                    }
                    // tripid 0 shows "未设计" and hides the trip time. Any other id shows "已设计",
                    // makes the time visible and fills it.
                    switch (jsonObject.getInt("tripid")) {
                        case 0:
                            tripState.setText("未设计");
                            tripTime.setVisibility(View.GONE);
                            break;
                        default:
                            tripTime.setVisibility(View.VISIBLE);
                            tripState.setText("已设计");
                            // A triptime of "0" shows empty text instead of being formatted; for
                            // example, "0" becomes "".
                            if(!jsonObject.getString("triptime").equals("0")) {
                                tripTime.setText(DateRangeDialog.formatDateMinutes(jsonObject.getString("triptime")));
                            }else {
                                tripTime.setText("");
                            }
                            break;
                    }


                } else if (typeId == 1) {
                    switch (jsonObject.getInt("status")) {
                        case 1:
                            tripStatus.setText("已支付，等待设计行程");
                            break;
                        case 3:
                            tripStatus.setText("已设计行程");
                            break;
                        case 4:
                            tripStatus.setText("用户退款申诉失败，等待设计行程");
                            break;
                        case 5:
                            tripStatus.setText("用户已评价");
                            break;
                        case 6:
                            tripStatus.setText("已申诉");
                            break;
                        case 7:
                            tripStatus.setText("已评价");
                            break;
                        case 8:
                            tripStatus.setText("用户已发起评价申诉");
                            break;
                        case 10:
                            tripStatus.setText("用户已确认行程");
                            break;
                        case 11:
                            tripStatus.setText("用户退款申诉超时，等待设计行程");
                            break;
                    }
                    // Here tripid 0 hides the confirm and cancel layouts and shows the radio
                    // button wired to DesignClickListener. Unlike the other typeId branches, it
                    // leaves tripState and the trip time's visibility as they were.
                    switch(jsonObject.getInt("tripid")){
                        case 0:
                            confirmLayout.setVisibility(View.GONE);
                            cancelLayout.setVisibility(View.GONE);
                            selectRadio.setVisibility(View.VISIBLE);
                            selectRadio.setOnClickListener(new DesignClickListener(this));
                            break;
                        default:
                            tripTime.setVisibility(View.VISIBLE);
                            tripState.setText("已设计");
                            if (!jsonObject.getString("triptime").equals("0")) {
                                tripTime.setText(DateRangeDialog.formatDateMinutes(jsonObject.getString("triptime")));
                            } else {
                                tripTime.setText("");
                            }
                            break;
                    }
                } else if (typeId == 3) {
                    // typeId 3 maps only statuses 2, 4 and 11; its tripid handling is the same as
                    // for typeId 0.
                    switch (jsonObject.getInt("status")) {

                        case 2:
                            tripStatus.setText("用户申请退款中");
                            break;
                        case 4:
                            tripStatus.setText("用户已发起退款申诉");
                            break;
                        case 11:
                            tripStatus.setText("已拒绝退款申请");
                            break;
                    }

                    switch (jsonObject.getInt("tripid")) {
                        case 0:
                            tripState.setText("未设计");
                            tripTime.setVisibility(View.GONE);
                            break;
                        default:
                            tripTime.setVisibility(View.VISIBLE);
                            tripState.setText("已设计");
                            if(!jsonObject.getString("triptime").equals("0")) {
                                tripTime.setText(DateRangeDialog.formatDateMinutes(jsonObject.getString("triptime")));
                            }else {
                                tripTime.setText("");
                            }
                            break;
                    }
                } else if (typeId == 9) {
                    // typeId 9 maps statuses 0 to 9 and 14; any other status, such as 12, leaves
                    // the label unchanged.
                    switch (jsonObject.getInt("status")) {
                        case 0:
                            tripStatus.setText("订单关闭");
                            break;
                        case 1:
                            tripStatus.setText("退款失败");
                            break;
                        case 2:
                            tripStatus.setText("您已同意退款");
                            break;
                        case 3:
                            tripStatus.setText("设计行程超时，已退款");
                            break;
                        case 4:
                            tripStatus.setText("用户退款申诉成功，已退款");
                            break;
                        case 5:
                            tripStatus.setText("发起评价申诉失败");
                            break;
                        case 6:
                            tripStatus.setText("发起评价申诉成功");
                            break;
                        case 7:
                            tripStatus.setText("用户发起评价申诉失败");
                            break;
                        case 8:
                            tripStatus.setText("用户发起评价申诉成功");
                            break;
                        case 9:
                            tripStatus.setText("已完成");
                            break;
                        case 14:
                            tripStatus.setText("用户申诉退款失败");
                            break;
                    }
                    switch (jsonObject.getInt("tripid")) {
                        case 0:
                            tripState.setText("未设计");
                            tripTime.setVisibility(View.GONE);
                            break;
                        default:
                            tripTime.setVisibility(View.VISIBLE);
                            tripState.setText("已设计");
                            if(!jsonObject.getString("triptime").equals("0")) {
                                tripTime.setText(DateRangeDialog.formatDateMinutes(jsonObject.getString("triptime")));
                            }else {
                                tripTime.setText("");
                            }
                            break;
                    }
                }
                // These trip fields are filled after the typeId branches, for every typeId,
                // including one with no branch above.
                tripPrice.setText(jsonObject.getString("paymoney") + "元");
                tripUserName.setText("用户：" + jsonObject.getString("nickname"));
                // Joins the two city names with "到"; getString makes both keys required.
                tripRoute.setText(jsonObject.getString("fromcityname") + "到" + jsonObject.getString("tocityname"));
                // Builds the days-and-people text; for example, days "3" and man "2" give "3天2人".
                tripDays.setText(jsonObject.getString("days") + "天" + jsonObject.getString("man") + "人");
                // A gotime that is missing or not a string shows the fixed text "出发" instead of a
                // formatted time.
                tripGoTime.setText(jsonObject.opt("gotime") instanceof String ? DateRangeDialog.formatDateMinutes(jsonObject.optString("gotime")) : "出发");
                tripHelpTime.setText(jsonObject.opt("helptime") instanceof String ? DateRangeDialog.formatDateMinutes(jsonObject.optString("helptime")) : "");
                tripSeller.setText(jsonObject.getString("seller"));
                setSellerLevelIcon(jsonObject.getString("sellerlevel"), tripSellerLevel);
                tripPlanName.setText(jsonObject.getString("planname"));
                tripPlanTime.setText(jsonObject.opt("plantime") instanceof String ? DateRangeDialog.formatDateMinutes(jsonObject.optString("plantime")) : "");
                tripScreenTime.setText(jsonObject.opt("screentime") instanceof String ? DateRangeDialog.formatDateMinutes(jsonObject.optString("screentime")) : "");
                // This runs after the branches, so its result replaces any trip time text set
                // above. A numeric or missing triptime ends up as empty text even where a branch
                // had formatted it.
                tripTime.setText(jsonObject.opt("triptime") instanceof String ? DateRangeDialog.formatDateMinutes(jsonObject.optString("triptime")) : "");
            }
        } catch (JSONException e) {
            // Only JSONException is caught, and it is printed; the page keeps whatever was set
            // before the failing key.
            e.printStackTrace();
        }
    }

    /**
     * Sets the background of the given image view from a numeric seller level, and is shared by
     * both pages.
     */
    private void setSellerLevelIcon(String sellerlevel, ImageView imageView) {
        // The level string is parsed with parseInt, so a non-numeric level throws
        // NumberFormatException, which the JSONException handler in showDetail does not catch.
        switch (Integer.parseInt(sellerlevel)) {
            // Levels 0 and 1 both get the red flag. A level outside 0 to 6, such as 7, leaves the
            // current background unchanged.
            case 0:
                imageView.setBackgroundResource(R.mipmap.com_flag_red);
                break;
            case 1:
                imageView.setBackgroundResource(R.mipmap.com_flag_red);
                break;
            case 2:
                imageView.setBackgroundResource(R.mipmap.com_flag_orange);
                break;
            case 3:
                imageView.setBackgroundResource(R.mipmap.com_flag_green);
                break;
            case 4:
                imageView.setBackgroundResource(R.mipmap.com_flag_blue);
                break;
            case 5:
                imageView.setBackgroundResource(R.mipmap.com_flag_black);
                break;
            case 6:
                imageView.setBackgroundResource(R.mipmap.com_flag_gold);
                break;
        }
    }
}
