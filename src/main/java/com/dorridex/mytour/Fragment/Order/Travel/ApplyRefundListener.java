/*
 * Starts the refund request screen for a status 1 row. It sends the same extras as
 * ApplyRefundAltListener: title, order id, serial and the commission as refund_money.
 */
package com.dorridex.mytour.Fragment.Order.Travel;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Bean.Trip.OrderCreate;
import com.dorridex.mytour.Fragment.Order.Activity.ApplyRefund;

class ApplyRefundListener implements View.OnClickListener{
    final OrderIngAdapter adapter;
    final OrderCreate order;
    ApplyRefundListener(OrderIngAdapter par,OrderCreate order){
        this.adapter=par;
        this.order=order;}
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.fragment.getActivity(),ApplyRefund.class);
        intent.putExtra("title", order.getFromcityname()+"至"+order.getTocityname());
        intent.putExtra("orderid",order.getOrderid());
        intent.putExtra("ordersn",order.getOrdersn());
        intent.putExtra("refund_money",order.getCommission());
        adapter.fragment.startActivity(intent);
    }
}
