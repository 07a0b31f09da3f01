/*
 * Starts the refund request screen for one order from the adapter's fragment, passing a from至to
 * title, the order id and the serial number. OrderIngAdapter attaches it to status 3 rows.
 */
package com.dorridex.mytour.Fragment.Order.Travel;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Bean.Trip.OrderCreate;
import com.dorridex.mytour.Fragment.Order.Activity.ApplyRefund;

class ApplyRefundAltListener implements View.OnClickListener{
    final OrderIngAdapter adapter;
    final OrderCreate order;
    ApplyRefundAltListener(OrderIngAdapter par,OrderCreate order){
        this.adapter=par;
        this.order=order;}
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.fragment.getActivity(),ApplyRefund.class);
        intent.putExtra("title", order.getFromcityname()+"至"+order.getTocityname());
        intent.putExtra("orderid",order.getOrderid());
        intent.putExtra("ordersn",order.getOrdersn());
        // The commission, not the money field, is sent as refund_money.
        intent.putExtra("refund_money",order.getCommission());
        adapter.fragment.startActivity(intent);
    }
}
