/*
 * Fragment listing life orders with key "OHL" and status 3, set up like the other life order lists
 * with HandleLAdapter and its refresh and item click listeners. saveDate maps one order object
 * into an OrdercreateL and appends it to orders. This list keeps the topic id, and its content
 * comes from the appealreason key.
 */
package com.dorridex.mytour.Fragment.Order.Life;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorridex.mytour.Bean.Life.OrdercreateL;
import com.dorridex.mytour.Fragment.Order.BaseFragment;
import com.dorridex.mytour.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderHandleL extends BaseFragment {

    PullToRefreshListView listView;
    HandleLAdapter adapter;

    List<OrdercreateL> orders = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_order_listview, container, false);

        listView = (PullToRefreshListView) view.findViewById(R.id.lvOrder_listView);
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        adapter = new HandleLAdapter(this);
        loadFirst("OHL", 3, orders,listView,adapter);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new HandleLRefreshListener(this));
        listView.setOnItemClickListener(new HandleLItemClickListener(this));

        return view;
    }

    /**
     * 保存此部分数据到最外层的orders
     *
     * @param jsonObject
     */
    @Override
    public void saveDate(JSONObject jsonObject) {
        // A missing key among the five throws before the add, so the order is logged and skipped.
        OrdercreateL orderL = new OrdercreateL();

        try {
            orderL.setTitle(jsonObject.getString("title"));
            // For this list the content field holds the appealreason value, and no commission is
            // read.
            orderL.setContent(jsonObject.getString("appealreason"));
            orderL.setCreatetime(jsonObject.getString("createtime"));
            orderL.setOrderid(jsonObject.getString("orderid"));
            orderL.setTopic_id(jsonObject.getString("topic_id"));
            orders.add(orderL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
