/*
 * Opens the appeal screen for one in-progress order, building the intent from the adapter's
 * fragment and the order's ids; appealType is always 1 here.
 */
package com.dorridex.mytour.Fragment.Order.Travel;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Bean.Trip.OrderCreate;
import com.dorridex.mytour.Fragment.Order.Activity.Appeal;

class AppealClickListener implements View.OnClickListener{
    final OrderIngAdapter adapter;
    final OrderCreate order;
    AppealClickListener(OrderIngAdapter par,OrderCreate order){
        this.adapter=par;
        this.order=order;}
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.fragment.getActivity(),Appeal.class);
        // The title joins the two city names with 至, so "Beijing" and "Shanghai" give
        // "Beijing至Shanghai".
        intent.putExtra("title", order.getFromcityname()+"至"+order.getTocityname());
        intent.putExtra("orderid",order.getOrderid());
        intent.putExtra("ordersn",order.getOrdersn());
        intent.putExtra("appealType",1);
        adapter.fragment.startActivity(intent);
    }
}
