/*
 * Pull-to-refresh list of provider trip orders backed by TripOrderAdapter. onCreateView wires the
 * adapter, RefreshListener and OrderItemClickListener, each holding this fragment, and loads once.
 * After that the page and hasMore fields steer every loadPage call. TripOrderCallback receives
 * each response, possibly first from the shared "providerMsg" cache entry and then from the
 * network.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dorridex.mytour.Bean.Life.LifeDetailBean;
import com.dorridex.mytour.Bean.Provider.TripOrder.TripOrderList;
import com.dorridex.mytour.Fragment.Order.BaseFragment;
import com.dorridex.mytour.R;
import com.dorridex.mytour.config.ApiUrls;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;

import java.util.ArrayList;

/**
 * Provider trip orders with status "1". Each resume reloads from page 1 and also runs
 * TripOrderRefreshTask.
 */
public class PLOrderIngT extends BaseFragment {
    PullToRefreshListView listView;
    TripOrderAdapter adapter;
    /**
     * Page sent on the next request; loadPage reads it at call time instead of using its own
     * argument.
     */
    int page = 1;
    private int pageSize = 10;
    /**
     * False makes loadPage show a toast and return without posting; only onResume sets it back to
     * true.
     */
    boolean hasMore = true;
    boolean canLoadMore = true;
    ArrayList<TripOrderList> orders = new ArrayList<TripOrderList>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_order_pl, container, false);

        //订单列表
        listView = (PullToRefreshListView) view.findViewById(R.id.all_order);
        listView.setEmptyView(View.inflate(getActivity(), R.layout.widget_empty_view, null));
        adapter = new TripOrderAdapter(PLOrderIngT.this);
        listView.setAdapter(adapter);

        //刷新监听
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new RefreshListener(PLOrderIngT.this));

        //点击条目
        listView.setOnItemClickListener(new OrderItemClickListener(PLOrderIngT.this));

        //第一次加载
        loadPage(1);

        return view;
    }

    /**
     * viewId is forwarded untouched to TripOrderCallback. With page 1 and pageSize 10 the post
     * carries status "1", page "1", size "10".
     */
    final void loadPage(final int viewId) {
        if (!hasMore) {
            Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_LONG).show();
            return;
        }

        OkHttpUtils.post(ApiUrls.providerTravelOrderUrl)
                .tag(PLOrderIngT.this)
                .cacheKey("providerMsg")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("status", "1")
                .params("page", page + "")
                .params("size", pageSize + "")
                .execute(new TripOrderCallback(PLOrderIngT.this,getActivity(), LifeDetailBean.class, viewId));
    }

    @Override
    public void onResume() {
        // Both fields are reset before loadPage reads them, so a list that had run out of pages
        // starts again from the first one.
        page = 1;
        hasMore = true;
        loadPage(1);

        // A new task object is built on every resume and given this fragment, after the page-1
        // request has been queued.
        new TripOrderRefreshTask(PLOrderIngT.this).execute();
        super.onResume();
    }
}
