/*
 * Shows the travel orders requested with typeid "9" in a pull-to-refresh list that can be pulled
 * in both directions, caching replies under "OFT". loadFirstPage resets pageNumber and requests
 * page 1, and loadPage requests a given page. Here the first page goes to
 * OrderFinishRefreshCallback and later pages to OrderFinishLoadCallback. parseOrder appends each
 * decoded order to orders, the list OrderFinishAdapter is built on. Unlike OrderCreateT, it does
 * not reload on resume.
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

public class OrderFinishT extends Fragment {

    List<OrderCreate> orders;
    int pageNumber = 1;
    PullToRefreshListView listView;
    OrderFinishAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Recreated on each view build, so orders from an earlier view are discarded.
        orders = new ArrayList<>();
        View view = inflater.inflate(R.layout.fragment_pulltorefresh, container, false);
        listView = (PullToRefreshListView) view.findViewById(R.id.listView);
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        adapter = new OrderFinishAdapter(this);

        // Starts the page-one request before the adapter is attached to the list view.
        loadFirstPage();

        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new OrderFinishRefreshListener(this));
        listView.setOnItemClickListener(new OrderFinishItemClickListener(this));

        return view;
    }


    //加载第一页数据
    final void loadFirstPage() {
        pageNumber = 1;
        // With FIRST_CACHE_THEN_REQUEST the cached reply comes first, followed by the network
        // reply, under the one "OFT" key used for every page.
        PostRequest request = OkHttpUtils.post(ApiUrls.travelOrderListsUrl).tag(this)
                .cacheKey("OFT")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("typeid", "9")
                .params("page", "" + pageNumber);
        request.execute(new OrderFinishRefreshCallback(this, getActivity(), OrderCreate.class));
    }

    void loadPage(int page) {
        // The page number comes from the argument, not the field; the caller is responsible for
        // keeping pageNumber in step.
        final PostRequest request = OkHttpUtils.post(ApiUrls.travelOrderListsUrl).tag(this)
                .cacheKey("OFT")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("typeid", "9")
                .params("page", "" + page);
        request.execute(new OrderFinishLoadCallback(this, getActivity(), OrderCreate.class));
    }

    /**
     * Reads status and orderid but no ordersn. A missing key is caught as JSONException and the
     * order is skipped. A non-numeric status throws NumberFormatException, which this catch does
     * not handle.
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
            orderCreate.setStatus(Integer.parseInt(order.getString("status")));

            // The order is added only after every field is set, so a failed read never leaves a
            // partial entry.
            orders.add(orderCreate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
