/*
 * Per-row view holder for OrderListAdapter, keeping the row's level icon and its owning adapter.
 */
package com.dorridex.mytour.Fragment.Order.Activity;

import android.widget.ImageView;

class OrderItemHolder {
    ImageView levelIcon;

    final OrderListAdapter adapter;

    OrderItemHolder(OrderListAdapter adapter) {
        this.adapter = adapter;
    }
}
