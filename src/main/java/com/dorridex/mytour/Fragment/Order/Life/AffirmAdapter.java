/*
 * Adapter for the OrderAffirm list whose row count is read from affirm.orders on every getCount
 * call, so the list length follows whatever that shared list holds when the view next asks.
 */
package com.dorridex.mytour.Fragment.Order.Life;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

class AffirmAdapter extends BaseAdapter {
    final OrderAffirm affirm;

    AffirmAdapter(OrderAffirm affirm) {
        this.affirm = affirm;
    }

    @Override
    public int getCount() {
        return affirm.orders.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return null;
    }
}
