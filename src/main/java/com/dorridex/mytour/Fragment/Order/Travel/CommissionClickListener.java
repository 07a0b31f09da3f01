/*
 * Opens the commission payment screen for a newly created order. It holds no order itself; the
 * adapter tags the pay button with the row position, and this listener reads it back.
 */
package com.dorridex.mytour.Fragment.Order.Travel;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Activity.ComissionActivity;

class CommissionClickListener implements View.OnClickListener{
    final OrderCreateAdapter adapter;
    CommissionClickListener(OrderCreateAdapter par){
        this.adapter=par;
    }

    @Override
    public void onClick(View v) {
        // The tag must be the Integer position set in OrderCreateAdapter.getView; it indexes
        // fragment.orders directly, so tag 0 reads the first order.
        int position = (int) v.getTag();
        String ordersn = adapter.fragment.orders.get(position).getOrdersn();
        String paymoney = adapter.fragment.orders.get(position).getCommission();
        Intent intent = new Intent(adapter.fragment.getActivity(), ComissionActivity.class);
        // pay_in 2 goes with the serial, the commission as paymoney, and a from至to title.
        intent.putExtra("pay_in", 2);
        intent.putExtra("ordersn",ordersn);
        intent.putExtra("paymoney",paymoney);
        intent.putExtra("payTitle",adapter.fragment.orders.get(position).getFromcityname()+"至"+adapter.fragment.orders.get(position).getTocityname());
        adapter.fragment.startActivity(intent);
    }
}
