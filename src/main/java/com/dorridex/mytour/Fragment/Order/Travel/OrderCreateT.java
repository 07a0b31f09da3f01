/*
 * Shows the travel orders requested with typeid "0" in a pull-to-refresh list that can be pulled
 * in both directions. loadFirstPage and loadPage send the same POST to travelOrderListsUrl,
 * differing in page number and in the callback that handles the reply. parseOrder turns one JSON
 * order into an OrderCreate and appends it to orders, which the adapter reads. pageNumber is
 * shared with OrderCreateRefreshListener, which increments it before calling loadPage.
 */
package com.dorridex.mytour.Fragment.Order.Travel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorridex.mytour.Bean.Trip.OrderCreate;
import com.dorridex.mytour.Fragment.Order.BaseFragment;
import com.dorridex.mytour.R;
import com.dorridex.mytour.config.ApiUrls;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCreateT extends BaseFragment {

    List<OrderCreate> orders;
    int pageNumber = 1;
    PullToRefreshListView listView;
    OrderCreateAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new empty list is made each time the view is built, so a rebuilt view starts with no
        // orders.
        orders = new ArrayList<>();
        View view = inflater.inflate(R.layout.fragment_pulltorefresh, container, false);
        listView = (PullToRefreshListView) view.findViewById(R.id.listView);
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        adapter = new OrderCreateAdapter(this);

        // The request starts before the adapter is attached, but the adapter already exists by
        // then.
        loadFirstPage();

        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new OrderCreateRefreshListener(this));
        listView.setOnItemClickListener(new OrderCreateItemClickListener(this));

        return view;
    }

    //加载第一页数据
    final void loadFirstPage() {
        // Resetting to 1 makes the next pull-up request page 2.
        pageNumber = 1;
        // FIRST_CACHE_THEN_REQUEST asks the library for the cached reply first and then the
        // network one. The key "OCT" is the same for every page, so all pages share one cache
        // entry.
        PostRequest request = OkHttpUtils.post(ApiUrls.travelOrderListsUrl).tag(this)
                .cacheKey("OCT")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("typeid", "0")
                .params("page", "" + pageNumber);

        // The first page is handled by OrderCreateLoadCallback, while later pages go to
        // OrderCreateRefreshCallback.
        request.execute(new OrderCreateLoadCallback(this, getActivity(), OrderCreate.class));
    }

    //加载更多数据
    void loadPage(int pageNumber) {
        // The parameter pageNumber hides the field of the same name; the caller passes in the
        // value to send.
        PostRequest request = OkHttpUtils.post(ApiUrls.travelOrderListsUrl).tag(this)
                .cacheKey("OCT")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("typeid", "0")
                .params("page", "" + pageNumber);
        request.execute(new OrderCreateRefreshCallback(this, getActivity(), OrderCreate.class));

    }

    @Override
    public void onResume() {
        // onCreateView already called loadFirstPage, and onResume follows it, so the first display
        // sends the page-one request twice.
        loadFirstPage();
        super.onResume();
    }

    /**
     * getString throws JSONException when a key is missing. The exception is caught before
     * orders.add, so an incomplete order is logged and dropped rather than half-filled.
     */
    void parseOrder(JSONObject order) {
        try {
            OrderCreate orderCreate = new OrderCreate();
            orderCreate.setFromcityname(order.getString("fromcityname"));
            orderCreate.setTocityname(order.getString("tocityname"));
            orderCreate.setMoney(order.getString("money"));
            orderCreate.setCommission(order.getString("commission"));
            orderCreate.setCreatetime(order.getString("createtime"));
            orderCreate.setOrdersn(order.getString("ordersn"));
            orderCreate.setOrderid(order.getString("orderid"));

            orders.add(orderCreate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
