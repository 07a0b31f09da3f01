/*
 * Fragment listing life orders with key "OFL" and status 9. onCreateView builds a list that
 * refreshes in both directions and starts loadFirst with this fragment's orders, list view and
 * FinishLAdapter. It then attaches the refresh and item click listeners. saveDate turns one order
 * object into an OrdercreateL with title, content, commission, create time, id and a numeric
 * status, and appends it to orders.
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

public class OrderFinishL extends BaseFragment {

    PullToRefreshListView listView;
    FinishLAdapter adapter;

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

        adapter = new FinishLAdapter(this);
        loadFirst("OFL", 9, orders,listView,adapter);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new FinishLRefreshListener(this));
        listView.setOnItemClickListener(new FinishLItemClickListener(this));

        return view;
    }

    /**
     * 保存此部分数据到最外层的orders
     *
     * @param jsonObject
     */
    @Override
    public void saveDate(JSONObject jsonObject) {
        // A new object is made on each call, so each appended entry is independent of the others.
        OrdercreateL orderL = new OrdercreateL();

        try {
            orderL.setTitle(jsonObject.getString("title"));
            orderL.setContent(jsonObject.getString("content"));
            orderL.setCommission(jsonObject.getString("commission"));
            orderL.setCreatetime(jsonObject.getString("createtime"));
            orderL.setOrderid(jsonObject.getString("orderid"));
            // status arrives as a string and is parsed, so "2" becomes 2. A missing key throws and
            // drops the order through the catch below.
            orderL.setStatus(Integer.parseInt(jsonObject.getString("status")));
            orders.add(orderL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
