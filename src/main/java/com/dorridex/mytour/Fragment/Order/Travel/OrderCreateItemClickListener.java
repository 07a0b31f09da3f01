/*
 * Opens the order detail screen when a row of the created-orders list is tapped, passing the order
 * id and typeid 0.
 */
package com.dorridex.mytour.Fragment.Order.Travel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorridex.mytour.Fragment.Order.Activity.MyOrderTDetail;

class OrderCreateItemClickListener implements AdapterView.OnItemClickListener {
    final OrderCreateT fragment;
    OrderCreateItemClickListener(OrderCreateT par){
        this.fragment=par;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), MyOrderTDetail.class);
        // The click position is one higher than the orders index: a tap at position 1 opens
        // orders.get(0).
        intent.putExtra("orderid",fragment.orders.get(position-1).getOrderid());
        intent.putExtra("typeid",0);
        fragment.startActivity(intent);
    }
}
