/*
 * Shows the details of one life order. onCreate reads the orderid and typeid extras, binds the
 * views and posts a detail request whose response goes to OrderLDetailCallback. setUpOrder fills
 * the views from a JSONObject. It is package-visible and not called within this class, so
 * initViews must have run before it is used. The status label depends on both typeid and the
 * server's status, and the seller level icon is shown only when a seller is present.
 */
package com.dorridex.mytour.Fragment.Order.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class MyOrderLDetail extends BaseActivity {

    private ImageView sellerLevelIcon;
    private TextView priceText, statusText, titleText, timeText, sellerText,
        answerText, answerTimeText, screenTimeText;

    private String orderId;
    /**
     * Defaults to 0 when the typeid extra is missing, which selects the first status group in
     * setUpOrder.
     */
    private int typeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 自定义布局
        setContentView(R.layout.activity_myorder_ldetail);

        // 数据初始化
        orderId = getIntent().getStringExtra("orderid");
        typeId = getIntent().getIntExtra("typeid", 0);

        // 视图初始化
        initViews();

        // 订单详情
        loadDetail(orderId);
    }

    /**
     * Tagged with this activity. FIRST_CACHE_THEN_REQUEST under key DETAILLIFE lets the callback
     * get a cached detail before the network one, so setUpOrder may fill the views twice.
     */
    private void loadDetail (String orderId) {
        OkHttpUtils.post(ApiUrls.lifeOrderDetailUrl).tag(this)
                .cacheKey("DETAILLIFE")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("userid", sp.getInt("userid", 0) + "")
                .params("token", sp.getString("token", ""))
                .params("orderid", orderId)
                .execute(new OrderLDetailCallback(this, this, MODBean.class));
    }

    /**
     * Required fields are read with getString, so a missing status, paymoney, title, helptime or
     * sellerlevel throws JSONException. That stops the filling part-way: views set earlier keep
     * their new text, and later ones keep their old text.
     */
    void setUpOrder(JSONObject object) {
        try {
            // 订单状态
            int status = Integer.parseInt(object.getString("status"));
            // The label is picked first by typeId, then by status. For example, typeId 1 with
            // status 3 gives "已选中" and typeId 9 with status 2 gives "申诉退款成功". A pair with no case,
            // such as typeId 2 or typeId 1 with status 2, leaves statusText unchanged.
            switch (typeId) {
                case 0:
                    switch (status) {
                        case 0:
                            statusText.setText("已下单");
                            break;
                    }
                    break;
                case 1:
                    switch (status) {
                        case 1:
                            statusText.setText("已支付");
                            break;
                        case 3:
                            statusText.setText("已选中");
                            break;
                        case 5:
                            statusText.setText("已评价");
                            break;
                        case 6:
                            statusText.setText("帮客评价申诉中");
                            break;
                        case 7:
                            statusText.setText("帮客已评价");
                            break;
                        case 8:
                            statusText.setText("评价申诉中");
                            break;
                    }
                    break;
                case 3:
                    switch (status) {
                        case 2:
                            statusText.setText("申诉中");
                            break;
                    }
                    break;
                // Group 9 holds the closed or settled outcomes of refund and review appeals, plus
                // completion.
                case 9:
                    switch (status) {
                        case 0:
                            statusText.setText("已关闭");
                            break;
                        case 2:
                            statusText.setText("申诉退款成功");
                            break;
                        case 4:
                            statusText.setText("申诉退款失败");
                            break;
                        case 5:
                            statusText.setText("帮客评价申诉失败");
                            break;
                        case 6:
                            statusText.setText("帮客评价申诉成功");
                            break;
                        case 7:
                            statusText.setText("评价申诉失败");
                            break;
                        case 8:
                            statusText.setText("评价申诉成功");
                            break;
                        case 9:
                            statusText.setText("已完成");
                            break;
                    }
                    break;
            }

            // A price of "88" shows as "88元".
            priceText.setText(object.getString("paymoney") + "元");
            titleText.setText(object.getString("title"));
            timeText.setText(DateRangeDialog.formatDateMinutes(object.getString("helptime")));
            sellerText.setText(object.optString("seller"));
            // optString returns "" for a missing seller, so an absent or empty seller hides the
            // level icon. INVISIBLE keeps its space in the layout, and sellerlevel is then never
            // read.
            if (object.optString("seller").equals("")) {
                sellerLevelIcon.setVisibility(View.INVISIBLE);
            } else {
                // 帮客等级
                switch (Integer.parseInt(object.getString("sellerlevel"))) {
                    // Levels 0 to 6 each map to a drawable as listed; any other value leaves the
                    // icon's background as it was.
                    case 0:
                        sellerLevelIcon.setBackgroundResource(R.drawable.level0);
                        break;
                    case 1:
                        sellerLevelIcon.setBackgroundResource(R.drawable.level0);
                        break;
                    case 2:
                        sellerLevelIcon.setBackgroundResource(R.drawable.level3);
                        break;
                    case 3:
                        sellerLevelIcon.setBackgroundResource(R.drawable.level2);
                        break;
                    case 4:
                        sellerLevelIcon.setBackgroundResource(R.drawable.level4);
                        break;
                    case 5:
                        sellerLevelIcon.setBackgroundResource(R.drawable.level5);
                        break;
                    case 6:
                        sellerLevelIcon.setBackgroundResource(R.drawable.level1);
                        break;
                }
            }
            // Optional fields use optString, so a missing answer simply shows blank.
            answerText.setText(object.optString("answer"));
            // Only the exact string "0" blanks the time. Any other value, including "" from a
            // missing field, is passed to DateRangeDialog.formatDateMinutes.
            if (!object.optString("answertime").equals("0")) {
                answerTimeText.setText(DateRangeDialog.formatDateMinutes(object.optString("answertime")));
            } else {
                answerTimeText.setText("");
            }
            if (!object.optString("screentime").equals("0")) {
                screenTimeText.setText(DateRangeDialog.formatDateMinutes(object.optString("screentime")));
            } else {
                screenTimeText.setText("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Views are found inside mymsg_detail_title_bar for the shared title bar ids. The detail views
     * must be assigned here before setUpOrder can write to them.
     */
    private void initViews() {
        // 标题栏
        TitleBarHelper.setup(this, (LinearLayout) findViewById(R.id.mymsg_detail_title_bar).findViewById(R.id.title_bar));
        ((LinearLayout) findViewById(R.id.mymsg_detail_title_bar).findViewById(R.id.back_view)).setOnClickListener(this);
        ((TextView) findViewById(R.id.mymsg_detail_title_bar).findViewById(R.id.title_view)).setText("订单详情");

        priceText = (TextView) findViewById(R.id.order_ldetail_price);
        statusText = (TextView) findViewById(R.id.order_ldetail_status);
        titleText = (TextView) findViewById(R.id.order_ldetail_title);
        timeText = (TextView) findViewById(R.id.order_ldetail_time);
        sellerText = (TextView) findViewById(R.id.order_ldetail_seller);
        sellerLevelIcon = (ImageView) findViewById(R.id.order_ldetail_sellerlevel);
        answerText = (TextView) findViewById(R.id.order_ldetail_detail);
        answerTimeText = (TextView) findViewById(R.id.order_ldetail_detailtime);
        screenTimeText = (TextView) findViewById(R.id.order_ldetail_screentime);
    }

    @Override
    public void onClick(View v) {
        // Only the back view is handled here, and the base onClick runs after it for every click.
        switch (v.getId()) {
            case R.id.back_view:
                finish();
                break;
        }
        super.onClick(v);
    }

}
