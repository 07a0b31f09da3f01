/*
 * Fragment listing provider trip orders fetched with status "3", with a way to send a refund
 * operation for one order. The list is built in onCreateView with RefundOrderAdapter and two
 * listeners that hold this fragment. Paging then runs through loadPage, which depends on the page
 * and hasMore fields. requestRefund posts to a separate endpoint and reports to
 * HandleCancelCallback. onResume resets paging and reloads from page 1 every time the fragment
 * comes back to the foreground.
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

public class PLOrderHandleT extends BaseFragment {
    PullToRefreshListView listView;
    RefundOrderAdapter adapter;
    int page = 1;
    private int pageSize = 10;
    boolean canLoadMore = true;
    boolean hasMore = true;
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
        adapter = new RefundOrderAdapter(PLOrderHandleT.this);
        listView.setAdapter(adapter);

        //刷新监听
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new TravelHandleRefreshListener(PLOrderHandleT.this));

        //点击条目
        listView.setOnItemClickListener(new TravelHandleItemClickListener(this));

        //第一次加载
        loadPage(1);

        return view;
    }

    /**
     * viewId goes only to HandleResponseCallback; page and pageSize form the request, e.g. page 1
     * and size 10 post status "3", page "1", size "10". The cached "providerMsg" entry may be
     * delivered to the callback before the network reply.
     */
    final void loadPage(final int viewId) {
        if (!hasMore) {
            Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_LONG).show();
            return;
        }

        OkHttpUtils.post(ApiUrls.providerTravelOrderUrl)
                .tag(PLOrderHandleT.this)
                .cacheKey("providerMsg")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("status", "3")
                .params("page", page + "")
                .params("size", pageSize + "")
                .execute(new HandleResponseCallback(PLOrderHandleT.this,getActivity(), LifeDetailBean.class, viewId));
    }

    /**
     * Sends whichClicked as "operate" in decimal text and the order id as "orderid". A null
     * orderId becomes the text "null" through string concatenation. The reply goes to
     * HandleCancelCallback, which receives no viewId.
     */
    final void requestRefund(int whichClicked, String orderId) {
        OkHttpUtils.post(ApiUrls.providerTravelOrderRefundUrl)
                .tag(PLOrderHandleT.this)
                .cacheKey("refound")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("operate", whichClicked + "")
                .params("orderid", orderId + "")
                .execute(new HandleCancelCallback(PLOrderHandleT.this,getActivity(), LifeDetailBean.class));
    }

    @Override
    public void onResume() {
        // Reset before loadPage because loadPage reads both fields; if hasMore had been set false,
        // skipping this would leave only the toast. On first display this follows onCreateView,
        // which has already called loadPage(1).
        page = 1;
        hasMore = true;
        loadPage(1);
        super.onResume();
    }
}
