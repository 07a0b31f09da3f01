/*
 * Click handler for a life-order row. It starts the Appeal activity with the order's answer as the
 * title, its orderid and ordersn, and appealType 3. It reaches the orders through
 * adapter.fragment, so that fragment and its orders list must be set when the click happens.
 */
package com.dorridex.mytour.Fragment.Order.Life;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Fragment.Order.Activity.Appeal;

/**
 * Opens the Appeal screen for the order at a fixed list position, always with appealType 3.
 */
class AnswerAppealClickListener implements View.OnClickListener {

    final OrderIngLAdapter adapter;
    final int position;

    AnswerAppealClickListener(OrderIngLAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The order is looked up at click time, so the extras come from whatever order sits at
        // that index when clicked.
        Intent intent = new Intent(adapter.fragment.getActivity(), Appeal.class);
        // position must still fall within orders; if the list has shrunk since the row was bound,
        // this throws IndexOutOfBoundsException.
        intent.putExtra("title", adapter.fragment.orders.get(position).getAnswer());
        intent.putExtra("orderid", adapter.fragment.orders.get(position).getOrderid());
        intent.putExtra("ordersn", adapter.fragment.orders.get(position).getOrdersn());
        intent.putExtra("appealType",3);
        adapter.fragment.startActivity(intent);
    }
}
