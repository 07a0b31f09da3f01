/*
 * Starts ComissionActivity to pay an order's commission from a row's action button, finding the
 * order by the position CreateLAdapter stored in the button's tag.
 */
package com.dorridex.mytour.Fragment.Order.Life;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Activity.ComissionActivity;

class CreateLPayClickListener implements View.OnClickListener {
    final CreateLAdapter adapter;

    CreateLPayClickListener(CreateLAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The tag is the Integer set in getView and the cast unboxes it; a tag of 2 sends the
        // ordersn, commission and title of orders.get(2).
        int position = (int) view.getTag();
        Intent intent = new Intent(adapter.createL.getActivity(), ComissionActivity.class);
        intent.putExtra("pay_in", 3);
        intent.putExtra("ordersn", adapter.createL.orders.get(position).getOrdersn());
        intent.putExtra("paymoney", adapter.createL.orders.get(position).getCommission());
        intent.putExtra("payTitle", adapter.createL.orders.get(position).getTitle());
        adapter.createL.startActivity(intent);
    }
}
