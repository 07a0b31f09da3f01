/*
 * Adapter with a constant count of 0. getItem returns null, getItemId echoes the position, and
 * getView hands back the recycled view unchanged; a list never reaches any of these while the
 * count is 0.
 */
package com.dorridex.mytour.Fragment.Order.Activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * OrderDetail's order list. OrderDetail hands it no orders, so the list stays empty and no row
 * is ever asked for.
 */
class OrderListAdapter extends BaseAdapter {
    final OrderDetail activity;

    OrderListAdapter(OrderDetail activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This returns convertView, which is null when the list has no row to recycle, so it
        // relies on getCount staying 0.
        return convertView;
    }
}
