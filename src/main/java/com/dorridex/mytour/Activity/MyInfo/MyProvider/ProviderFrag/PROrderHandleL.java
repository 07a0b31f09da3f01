/*
 * Shows a pull-to-refresh list of the provider's life-service orders, requested with status "3"
 * and ten per page. onCreateView wires HandleOrderAdapter, HandleRefreshListener and
 * HandleItemClickListener to this fragment, resets pageIndex and loads the first page. loadOrders
 * posts pageIndex and pageSize to the provider life order URL and passes the reply to
 * HandleOrderCallback. The package-private paging fields, order list and adapter are state those
 * helper classes can reach through this fragment.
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

public class PROrderHandleL extends BaseFragment{
    PullToRefreshListView listView;

    /**
     * pageIndex is sent as the page parameter, counting from 1. pageSize is sent as the size, for
     * example "10".
     */
    int pageIndex = 1;
    private int pageSize = 10;
    boolean isLoading = true;
    /**
     * Once hasMore is false, loadOrders only shows the "no more data" toast.
     */
    boolean hasMore = true;
    HandleOrderAdapter adapter;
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
        adapter = new HandleOrderAdapter(this);
        listView.setAdapter(adapter);
        listView.setMode(Mode.BOTH);

        listView.setOnRefreshListener(new HandleRefreshListener(this));

        listView.setOnItemClickListener(new HandleItemClickListener(this));
        // Called on every view creation and always starts again from page 1.
        pageIndex = 1;
        // Only pageIndex is reset before this call, not hasMore. If an earlier load on this
        // fragment instance set hasMore to false, the call shows the toast instead of loading. The
        // 1 goes to the callback, not into the request.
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

        // The cache key "providerMsg" is shared with the other two life-order lists. Under
        // FIRST_CACHE_THEN_REQUEST, a cached reply for a different status can arrive before this
        // request's own reply.
        PostRequest r = OkHttpUtils.post(ApiUrls.providerLifeOrderUrl)
                .tag(this)
                .cacheKey("providerMsg")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("status", "3")
                .params("page", "" + pageIndex)
                .params("size", "" + pageSize);
        r.execute(new HandleOrderCallback(this, getActivity(), LifeDetailBean.class, position));

    }
}
