/*
 * Click handler for a travel order's refund appeal. It starts Appeal with a route title, orderid,
 * ordersn and appealType 2, all taken from the OrderCreate passed in. Because it holds the order
 * object instead of a list index, later changes to the list do not change which order is appealed.
 */
package com.dorridex.mytour.Fragment.Order.Travel;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Bean.Trip.OrderCreate;
import com.dorridex.mytour.Fragment.Order.Activity.Appeal;

/**
 * Opens the appeal screen for the order captured when the row was bound.
 */
class RefundAppealClickListener implements View.OnClickListener {

    final OrderHandleAdapter adapter;
    final OrderCreate order;

    RefundAppealClickListener(OrderHandleAdapter adapter, OrderCreate order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.fragment.getActivity(), Appeal.class);
        // The title uses the same from + 至 + to text as the row's route.
        intent.putExtra("title", order.getFromcityname() + "至" + order.getTocityname());
        intent.putExtra("orderid", order.getOrderid());
        intent.putExtra("ordersn", order.getOrdersn());
        // appealType 2 is sent from the refund appeal button.
        intent.putExtra("appealType", 2);
        adapter.fragment.startActivity(intent);
    }
}
