/*
 * Shows a pull-to-refresh list of the provider's life-service orders, requested with status "9"
 * and ten per page. onCreateView inflates the list and attaches LifeOrderAdapter,
 * PullRefreshListener and LifeOrderItemClickListener, each given this fragment. It then resets
 * paging and loads the first page. loadOrders posts pageIndex and pageSize and hands the reply to
 * LifeOrderCallback. The package-private paging fields, order list and adapter are the state these
 * helper classes can reach through the fragment they receive.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dorridex.mytour.Bean.Life.LifeDetailBean;
import com.dorridex.mytour.Bean.Provider.LifeOrder;
import com.dorridex.mytour.Fragment.Order.BaseFragment;
import com.dorridex.mytour.R;
import com.dorridex.mytour.config.ApiUrls;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.request.PostRequest;

import java.util.ArrayList;

public class PROrderFinishL extends BaseFragment {
    PullToRefreshListView listView;

    /**
     * pageIndex is the page number sent with each request, counting from 1. pageSize is sent as
     * the size parameter, so 10 becomes "10".
     */
    int pageIndex = 1;
    private int pageSize = 10;
    boolean isLoading = true;
    /**
     * While hasMore is false, loadOrders shows a toast and sends no request.
     */
    boolean hasMore = true;
    LifeOrderAdapter adapter;
    ArrayList<LifeOrder.LifeOrderList> orders = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list_view, container, false);
        listView = (PullToRefreshListView) v.findViewById(R.id.list);
        listView.setEmptyView(View.inflate(getActivity(), R.layout.empty_view, null));
        adapter = new LifeOrderAdapter(this);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        listView.setOnRefreshListener(new PullRefreshListener(this));

        listView.setOnItemClickListener(new LifeOrderItemClickListener(this));
        // Runs each time the view is created, and it starts again from the first page.
        pageIndex = 1;
        // hasMore is reset along with pageIndex, so a view recreated after the last page was
        // reached can load again instead of only showing the toast.
        hasMore = true;
        // The argument 1 is only passed on to the callback; the page requested comes from
        // pageIndex.
        loadOrders(1);

        return v;
    }

    /**
     * 加载新数据
     */
    final void loadOrders(final int position) {
        if (!hasMore) {
            Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_LONG).show();
            return;
        }
        // All three provider life-order lists share the cache key "providerMsg" and differ only in
        // status. A cached reply from another list's request can reach this callback before the
        // network reply.
        PostRequest re = OkHttpUtils.post(ApiUrls.providerLifeOrderUrl)
                .tag(this)
                .cacheKey("providerMsg")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("status", "9")
                .params("page", "" + pageIndex)
                .params("size", "" + pageSize);
        re.execute(new LifeOrderCallback(this, getActivity(), LifeDetailBean.class, position));
    }
}
