/*
 * Fragment listing life orders under key "OCL" with status 0. onCreateView builds the
 * pull-to-refresh list and calls loadFirst with this fragment's orders, list view and adapter.
 * saveDate overrides the base class hook. It copies title, content, commission, create time,
 * serial number and id from one order object into an OrdercreateL and appends it to orders.
 * onResume loads again and starts a CreateLRefreshTask.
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

public class OrderCreateL extends BaseFragment {

    PullToRefreshListView listView;
    CreateLAdapter adapter;
    private OrdercreateL currentOrder;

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

        adapter = new CreateLAdapter(this);
        // loadFirst is called both here and in onResume, so showing the fragment for the first
        // time requests the list twice.
        loadFirst("OCL",0,orders,listView,adapter);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new CreateLRefreshListener(this));
        listView.setOnItemClickListener(new CreateLItemClickListener(this));

        return view;
    }

    /**
     * 保存此部分数据到最外层的orders
     * @param jsonObject
     */
    @Override
    public void saveDate(JSONObject jsonObject){
        // A missing key throws before orders.add, so an incomplete order is logged and left out of
        // the list.
        currentOrder=new OrdercreateL();
        try {
            currentOrder.setTitle(jsonObject.getString("title"));
            currentOrder.setContent(jsonObject.getString("content"));
            currentOrder.setCommission(jsonObject.getString("commission"));
            currentOrder.setCreatetime(jsonObject.getString("createtime"));
            currentOrder.setOrdersn(jsonObject.getString("ordersn"));
            currentOrder.setOrderid(jsonObject.getString("orderid"));
            orders.add(currentOrder);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        loadFirst("OCL",0,orders,listView,adapter);
        // The adapter is notified right away, before any reply arrives, and then the refresh task
        // starts.
        adapter.notifyDataSetChanged();

        CreateLRefreshTask task = new CreateLRefreshTask(this);
        task.execute();
        super.onResume();
    }
}
