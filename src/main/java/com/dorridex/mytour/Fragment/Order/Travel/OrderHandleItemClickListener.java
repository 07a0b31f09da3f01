/*
 * Opens MyOrderTDetail for a tapped row of OrderHandleT's list, passing that order's id and a
 * typeid of 3.
 */
package com.dorridex.mytour.Fragment.Order.Travel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorridex.mytour.Fragment.Order.Activity.MyOrderTDetail;

class OrderHandleItemClickListener implements AdapterView.OnItemClickListener {
    final OrderHandleT fragment;

    OrderHandleItemClickListener(OrderHandleT fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), MyOrderTDetail.class);
        // The position is shifted down by one before indexing, so position 1 opens orders.get(0).
        intent.putExtra("orderid", fragment.orders.get(position - 1).getOrderid());
        intent.putExtra("typeid", 3);
        fragment.startActivity(intent);
    }
}
