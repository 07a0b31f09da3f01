/*
 * Fragment listing life orders with key "OIL" and status 1, the same key and status that
 * CancelOrderCallback reloads after a successful cancel. onCreateView builds the pull-to-refresh
 * list with OrderIngLAdapter and its listeners and calls loadFirst. onResume calls loadFirst
 * again. saveDate maps the fullest order record here, including answers, status, grade and appeal
 * reason, into an OrdercreateL that it appends to orders.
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

public class OrderIngL extends BaseFragment {

    PullToRefreshListView listView;
    OrderIngLAdapter adapter;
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

        adapter = new OrderIngLAdapter(this);
        loadFirst("OIL", 1, orders,listView,adapter);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new IngLRefreshListener(this));
        listView.setOnItemClickListener(new IngLItemClickListener(this));

        return view;
    }

    /**
     * 保存此部分数据到最外层的orders
     *
     * @param jsonObject
     */
    @Override
    public void saveDate(JSONObject jsonObject) {
        currentOrder = new OrdercreateL();
        try {
            currentOrder.setTitle(jsonObject.getString("title"));
            currentOrder.setContent(jsonObject.getString("content"));
            currentOrder.setCommission(jsonObject.getString("commission"));
            currentOrder.setCreatetime(jsonObject.getString("createtime"));
            currentOrder.setOrderid(jsonObject.getString("orderid"));
            currentOrder.setOrdersn(jsonObject.getString("ordersn"));
            // answer and answertime use optString, so a missing key gives an empty string and does
            // not drop the order. Every other key is required.
            currentOrder.setAnswer(jsonObject.optString("answer"));
            currentOrder.setAnswertime(jsonObject.optString("answertime"));
            currentOrder.setAnswertotal(jsonObject.getString("answer_total"));
            // status is sent as a string such as "1" and is parsed to the int 1.
            currentOrder.setStatus(Integer.parseInt(jsonObject.getString("status")));
            currentOrder.setBangke_grade(jsonObject.getString("bangke_grade"));
            currentOrder.setBangke_appealreason(jsonObject.getString("bangke_appealreason"));
            orders.add(currentOrder);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // Runs on every resume, including right after onCreateView, so the list loads again each
        // time the fragment returns. Unlike OrderCreateL, no adapter notify or refresh task
        // follows.
        loadFirst("OIL", 1, orders,listView,adapter);
        super.onResume();
    }
}
