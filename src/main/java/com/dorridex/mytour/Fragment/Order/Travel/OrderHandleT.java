/*
 * Shows the travel orders requested with typeid "3" in a pull-to-refresh list that can be pulled
 * in both directions, caching replies under "OHT". loadFirstPage resets the page counter and hands
 * page 1 to OrderHandleRefreshCallback, and loadPage hands a given page to
 * OrderHandleLoadCallback. parseOrder also reads refund_reason into the order's reason. Each
 * decoded order is appended to orders, which OrderHandleAdapter reads. Nothing here reloads on
 * resume.
 */
package com.dorridex.mytour.Fragment.Order.Travel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorridex.mytour.Bean.Trip.OrderCreate;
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

public class OrderHandleT extends Fragment {

    List<OrderCreate> orders;
    int pageNumber = 1;
    PullToRefreshListView listView;
    OrderHandleAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each view build starts with a fresh empty list.
        orders = new ArrayList<>();
        View view = inflater.inflate(R.layout.fragment_pulltorefresh, container, false);
        listView = (PullToRefreshListView) view.findViewById(R.id.listView);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new OrderHandleAdapter(this);

        loadFirstPage();

        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new OrderHandleRefreshListener(this));
        listView.setOnItemClickListener(new OrderHandleItemClickListener(this));

        return view;
    }

    //加载第一页数据
    final void loadFirstPage() {
        // Only the counter is reset here; orders is not cleared by this method.
        pageNumber = 1;
        // One cache key is shared by all pages, so a cached reply may belong to a different page
        // than the one requested.
        PostRequest request = OkHttpUtils.post(ApiUrls.travelOrderListsUrl).tag(this)
                .cacheKey("OHT")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("typeid", "3")
                .params("page", "" + pageNumber);
        request.execute(new OrderHandleRefreshCallback(this, getActivity(), OrderCreate.class));
    }

    void loadPage(int page) {
        // Sends the page given by the caller; the pageNumber field is not touched.
        final PostRequest request = OkHttpUtils.post(ApiUrls.travelOrderListsUrl).tag(this)
                .cacheKey("OHT")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("typeid", "3")
                .params("page", "" + page);
        request.execute(new OrderHandleLoadCallback(this, getActivity(), OrderCreate.class));
    }

    /**
     * A missing refund_reason or any other key aborts the whole order through JSONException. A
     * non-numeric status throws NumberFormatException, which is not caught here.
     */
    void parseOrder(JSONObject order) {
        OrderCreate orderCreate = new OrderCreate();
        try {
            orderCreate.setFromcityname(order.getString("fromcityname"));
            orderCreate.setTocityname(order.getString("tocityname"));
            orderCreate.setMoney(order.getString("money"));
            orderCreate.setCommission(order.getString("commission"));
            orderCreate.setCreatetime(order.getString("createtime"));
            orderCreate.setReason(order.getString("refund_reason"));
            orderCreate.setStatus(Integer.parseInt(order.getString("status")));
            orderCreate.setOrderid(order.getString("orderid"));

            orders.add(orderCreate);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
