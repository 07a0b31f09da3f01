/*
 * Shows the in-progress travel orders requested with typeid "1" in a pull-to-refresh list that can
 * be pulled in both directions, caching replies under "OIT". The first page goes to
 * OrderIngRefreshCallback and later pages to OrderIngPageCallback, which appends to orders. Unlike
 * the sibling fragments, orders is created once per fragment instance, so rebuilding the view
 * keeps the orders already loaded. On each resume the first page is requested again, the list is
 * redrawn, and a RefreshTask ends the pull indicator after about a second. parseOrder also reads
 * grade and rate.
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

public class OrderIngT extends Fragment {

    /**
     * Created with the fragment, not with the view, and never cleared in this class.
     */
    List<OrderCreate> orders = new ArrayList<>();
    int pageNumber = 1;
    PullToRefreshListView listView;
    OrderIngAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pulltorefresh, container, false);
        listView = (PullToRefreshListView) view.findViewById(R.id.listView);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new OrderIngAdapter(this);

        // The adapter exists before this request starts, so a reply arriving early can already
        // notify it.
        loadFirstPage();

        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new OrderIngRefreshListener(this));
        listView.setOnItemClickListener(new OrderIngItemClickListener(this));

        return view;
    }

    //加载第一页数据
    final void loadFirstPage() {
        // Resets only the counter; loadFirstPage does not empty orders.
        pageNumber = 1;
        PostRequest request = OkHttpUtils.post(ApiUrls.travelOrderListsUrl).tag(this)
                .cacheKey("OIT")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("typeid", "1")
                .params("page", "" + pageNumber);
        request.execute(new OrderIngRefreshCallback(this, getActivity(), OrderCreate.class));
    }

    void loadPage(int page) {
        PostRequest request = OkHttpUtils.post(ApiUrls.travelOrderListsUrl).tag(this)
                .cacheKey("OIT")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("typeid", "1")
                .params("page", "" + page);
        // OrderIngPageCallback appends the page's orders to the list and skips the cached reply.
        request.execute(new OrderIngPageCallback(this, getActivity(), OrderCreate.class));
    }

    /**
     * status and grade go through Integer.parseInt, whose NumberFormatException is not caught by
     * this catch. A missing key drops the order with a logged JSONException.
     */
    void parseOrder(JSONObject order) {
        OrderCreate orderCreate = new OrderCreate();
        try {
            orderCreate.setFromcityname(order.getString("fromcityname"));
            orderCreate.setTocityname(order.getString("tocityname"));
            orderCreate.setMoney(order.getString("money"));
            orderCreate.setCommission(order.getString("commission"));
            orderCreate.setCreatetime(order.getString("createtime"));
            orderCreate.setOrderid(order.getString("orderid"));
            orderCreate.setOrdersn(order.getString("ordersn"));
            orderCreate.setStatus(Integer.parseInt(order.getString("status")));
            orderCreate.setGrade(Integer.parseInt(order.getString("grade")));
            orderCreate.setRate(order.getString("rate"));

            orders.add(orderCreate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        loadFirstPage();
        // This redraws the list with the orders held now; the request above completes
        // asynchronously, so its results are not yet in the list.
        adapter.notifyDataSetChanged();
        // The indicator is closed on a timer, whether or not the reply has arrived.
        new RefreshTask(OrderIngT.this).execute();
        super.onResume();
    }
}
