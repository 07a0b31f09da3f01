/*
 * Opens MyOrderTDetail for a tapped row of OrderIngT's list, passing that order's id and a typeid
 * of 1.
 */
package com.dorridex.mytour.Fragment.Order.Travel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorridex.mytour.Fragment.Order.Activity.MyOrderTDetail;

class OrderIngItemClickListener implements AdapterView.OnItemClickListener {
    final OrderIngT fragment;

    OrderIngItemClickListener(OrderIngT fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), MyOrderTDetail.class);
        // The index is shifted down by one, so position 1 opens orders.get(0).
        intent.putExtra("orderid", fragment.orders.get(position - 1).getOrderid());
        intent.putExtra("typeid", 1);
        fragment.startActivity(intent);
    }
}
