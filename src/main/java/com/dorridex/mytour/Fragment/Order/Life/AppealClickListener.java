/*
 * Opens the Appeal screen for the order at a fixed list position. It passes that order's title,
 * order id and order serial number, read from the adapter's fragment's orders list, along with
 * appeal type 4.
 */
package com.dorridex.mytour.Fragment.Order.Life;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Bean.Life.OrdercreateL;
import com.dorridex.mytour.Fragment.Order.Activity.Appeal;

class AppealClickListener implements View.OnClickListener {
    final OrderIngLAdapter adapter;
    final int position;

    AppealClickListener(OrderIngLAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.fragment.getActivity(), Appeal.class);
        // position is captured when the listener is created, so the click reads whatever order
        // sits at that index when it happens.
        intent.putExtra("title", ((OrdercreateL) adapter.fragment.orders.get(position)).getTitle());
        intent.putExtra("orderid", ((OrdercreateL) adapter.fragment.orders.get(position)).getOrderid());
        intent.putExtra("ordersn", ((OrdercreateL) adapter.fragment.orders.get(position)).getOrdersn());
        intent.putExtra("appealType", 4);//生活代播申诉类型为4
        adapter.fragment.startActivity(intent);
    }
}
