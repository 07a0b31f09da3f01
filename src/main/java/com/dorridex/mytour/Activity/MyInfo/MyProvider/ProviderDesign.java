/*
 * Lists trips in a pull-to-refresh list, paged by page, pageSize and hasMore. onResume resets to
 * page 1 and calls loadOrders. loadOrders posts page and size to tripListsUrl unless hasMore is
 * false, and hands its index argument to WayListCallback. cancelTrip posts the trip id at a given
 * position to providerDelTripUrl. Listener and callback objects receive this activity and reach
 * its package-visible fields and final methods.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Bean.Life.LifeDetailBean;
import com.dorridex.mytour.Bean.Provider.TripOrder.TripOrderList;
import com.dorridex.mytour.Bean.Provider.Way;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

import java.util.ArrayList;

public class ProviderDesign extends BaseActivity {

    boolean hasOrderData = false;//用来判断这个activity是否是由下单打开的
    TripOrderList tripOrder;
    boolean hasMore = true;//判断是否还有下一页数据
    boolean canRefresh = true;
    WayAdapter adapter;
    /**
     * This class only ever sets it to 1; loadOrders sends whatever value it holds when called.
     */
    int page = 1;
    private int pageSize = 10;
    ArrayList<Way.WayListimp> trips = new ArrayList<>();
    PullToRefreshListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_provider_design);

        initViews();
        listView = (PullToRefreshListView) findViewById(R.id.provider_way_list);
        // The inflated empty_hinter view is shown in place of the list while the adapter has no
        // rows.
        listView.setEmptyView(View.inflate(this, R.layout.empty_hinter, null));
        adapter = new WayAdapter(this);
        listView.setAdapter(adapter);
        // BOTH enables pull-down and pull-up gestures, each reported to ProviderRefreshListener.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new ProviderRefreshListener(this));
        listView.setOnItemClickListener(new WayItemClickListener(this));

        // Read at the end of onCreate, which is still before onResume tests it.
        tripOrder = (TripOrderList) getIntent().getSerializableExtra("TripOrder");
    }

    private void initViews() {

        LinearLayout titleBar = (LinearLayout) findViewById(R.id.provider_design_title_bar);
        TitleBarHelper.initTitleBar(this, titleBar);

        LinearLayout back = (LinearLayout) findViewById(R.id.provider_design_finish);
        TextView newWay = (TextView) findViewById(R.id.new_way);
        back.setOnClickListener(new DesignBackClickListener(this));
        newWay.setOnClickListener(new NewWayClickListener(this));
    }

    final void loadOrders(int i) {
        // Example: once hasMore is false, a pull shows the long toast and posts nothing until
        // hasMore is true again, as onResume sets it.
        if (!hasMore) {//如果没有更多数据
            Toast.makeText(this, "没有更多数据", Toast.LENGTH_LONG).show();
        } else {
            PostRequest postRequest = OkHttpUtils.post(ApiUrls.tripListsUrl)//
                    .tag(getApplicationContext())//
                    .params("page", page + "")
                    .params("size", pageSize + "");
            // i is passed on to the callback unchanged, while page alone decides which page the
            // server returns.
            postRequest.execute(new WayListCallback(this, this, LifeDetailBean.class, i));
        }
    }

    /**
     * position indexes trips directly, so it must lie between 0 and trips.size() - 1, or get
     * throws IndexOutOfBoundsException; the same position goes to DeleteWayCallback.
     */
    final void cancelTrip(int position) {
        PostRequest postRequest = OkHttpUtils.post(ApiUrls.providerDelTripUrl)//
                .tag(getApplicationContext())//
                .params("tripid", trips.get(position).getTripid());
        postRequest.execute(new DeleteWayCallback(this, this, LifeDetailBean.class, position));
    }

    @Override
    protected void onResume() {
        // Resetting before loading makes every return to this screen start again from the first
        // page, even after paging had ended.
        page = 1;
        hasMore = true;
        // Both branches request page 1 with index 1; they differ only in setting hasOrderData.
        if (tripOrder != null) {
            loadOrders(1);
            hasOrderData = true;
        } else {
            loadOrders(1);
        }
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 answered with result code 10 and any intent closes this screen as well.
        if (requestCode == 10 && resultCode == 10 && data != null) {
            finish();
        }
    }
}
