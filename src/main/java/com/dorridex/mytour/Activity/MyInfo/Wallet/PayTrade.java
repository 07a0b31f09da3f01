/*
 * Trade history screen with a pull-to-refresh list that can be pulled from both ends. loadPage
 * posts a page number to the finance endpoint with TradeCallback, which receives this activity
 * twice. TradeRefreshListener is also given this activity; loadPage, page, trades and adapter are
 * package-private, so those helper classes can reach the paging state and row data.
 */
package com.dorridex.mytour.Activity.MyInfo.Wallet;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Bean.TradeBean;
import com.dorridex.mytour.Bean.Trip.TripBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class PayTrade extends BaseActivity {
        PullToRefreshListView listView;
        TradeAdapter adapter;
        /**
         * Starts at 1, so the request in onCreate asks for page "1".
         */
        int page = 1;
        List<TradeBean.MoneyBean> trades = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pay_trade);

        initViews();

        loadPage(page);
        adapter = new TradeAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new TradeRefreshListener(this));
    }

    /**
     * The parameter hides the page field; this method sends the value passed in and never updates
     * the field.
     */
    final void loadPage(int page) {

        OkHttpUtils.post(ApiUrls.pocketFinanceUrl)
                .tag(this)
                .params("page", page + "")
                .execute(new TradeCallback(this, this, TripBean.class));
    }

    private void initViews() {
        TitleBarHelper.applyTitleBar(this, (LinearLayout)findViewById(R.id.title_trade_bar).findViewById(R.id.common_title_layout));
        ((LinearLayout)findViewById(R.id.title_trade_bar).findViewById(R.id.common_back)).setOnClickListener(this);
        ((TextView)findViewById(R.id.title_trade_bar).findViewById(R.id.common_title)).setText("交易记录");

        listView = (PullToRefreshListView)findViewById(R.id.list_trade);
        // BOTH enables pulling down from the top and pulling up from the bottom, and each pull
        // goes to TradeRefreshListener.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setEmptyView(View.inflate(this, R.layout.layout_empty_view, null));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                finish();
                break;
        }
        super.onClick(v);
    }
}
