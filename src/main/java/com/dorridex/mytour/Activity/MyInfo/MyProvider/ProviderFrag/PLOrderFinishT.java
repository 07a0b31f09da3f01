/*
 * Fragment listing provider trip orders fetched with status "9" in a pull-to-refresh list backed
 * by FinishOrderAdapter. onCreateView wires the adapter, TravelFinishRefreshListener and
 * TravelFinishItemClickListener, each holding this fragment, then loads once. Each later loadPage
 * call sends whatever page holds at that moment and is skipped while hasMore is false.
 * TravelFinishResponseCallback receives every reply.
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

public class PLOrderFinishT extends BaseFragment {
    PullToRefreshListView listView;
    FinishOrderAdapter adapter;
    /**
     * Read by loadPage for the "page" parameter; starts at 1 and is not advanced anywhere in this
     * class.
     */
    int page = 1;
    private int pageSize = 10;
    boolean canLoadMore = true;
    /**
     * Guard for loadPage: false turns every call into a "no more data" toast, and this class never
     * resets it.
     */
    boolean hasMore = true;

    //订单信息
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
        adapter = new FinishOrderAdapter(PLOrderFinishT.this);
        listView.setAdapter(adapter);

        //刷新监听
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new TravelFinishRefreshListener(PLOrderFinishT.this));

        //点击条目
        listView.setOnItemClickListener(new TravelFinishItemClickListener(PLOrderFinishT.this));

        //第一次加载
        loadPage(1);

        return view;
    }

    /**
     * The argument only travels to TravelFinishResponseCallback; the request itself is built from
     * page and pageSize. With page 2 and size 10 it posts status "9", page "2", size "10". Because
     * the cache mode serves the "providerMsg" entry before requesting, the callback may be called
     * with cached data and then with fresh data.
     */
    final void loadPage(final int viewId) {
        if (!hasMore) {
            Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_LONG).show();
            return;
        }

        OkHttpUtils.post(ApiUrls.providerTravelOrderUrl)
                .tag(PLOrderFinishT.this)
                .cacheKey("providerMsg")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("status", "9")
                .params("page", page + "")
                .params("size", pageSize + "")
                .execute(new TravelFinishResponseCallback(PLOrderFinishT.this,getActivity(), LifeDetailBean.class, viewId));
    }


}
