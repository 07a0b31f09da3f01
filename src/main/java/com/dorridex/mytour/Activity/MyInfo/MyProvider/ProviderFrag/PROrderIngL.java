/*
 * Shows a pull-to-refresh list of the provider's life-service orders, requested with status "1"
 * and ten per page. onCreateView attaches IngOrderAdapter, IngRefreshListener and
 * IngItemClickListener, each given this fragment, and then requests the page held in pageIndex
 * after setting it to 1. loadOrders sends pageIndex and pageSize and hands the reply to
 * IngOrderCallback. The package-private paging fields, order list and adapter are the state those
 * helper classes can reach.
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
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.request.PostRequest;

import java.util.ArrayList;

public class PROrderIngL extends BaseFragment {

    PullToRefreshListView listView;
    IngOrderAdapter adapter;

    /**
     * pageIndex is the page number sent with each request, counting from 1. pageSize becomes the
     * size parameter "10".
     */
    int pageIndex = 1;
    private int pageSize = 10;
    boolean isLoading = true;
    /**
     * While hasMore is false, loadOrders shows a toast and makes no request.
     */
    boolean hasMore = true;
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
        adapter = new IngOrderAdapter(this);
        listView.setAdapter(adapter);
        listView.setMode(Mode.BOTH);

        listView.setOnRefreshListener(new IngRefreshListener(this));

        listView.setOnItemClickListener(new IngItemClickListener(this));
        // Runs on each view creation and starts again from the first page.
        pageIndex = 1;
        // hasMore is not reset here, unlike pageIndex. A fragment instance that already cleared it
        // shows the toast on a new view instead of loading. The argument 1 only reaches
        // IngOrderCallback.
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
        // The status parameter "1" is what separates this list from the other two, which post to
        // the same URL under the same cache key "providerMsg".
        PostRequest r = OkHttpUtils.post(ApiUrls.providerLifeOrderUrl)
                .tag(this)
                .cacheKey("providerMsg")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("status", "1")
                .params("page", "" + pageIndex)
                .params("size", "" + pageSize);
        r.execute(new IngOrderCallback(this, getActivity(), LifeDetailBean.class, position));
    }
}
