/*
 * Caches a HandleLAdapter row's views, including the two caption labels the adapter rewrites on
 * each bind, and keeps a reference to the adapter that created it.
 */
package com.dorridex.mytour.Fragment.Order.Life;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

class HandleLViewHolder {
    final HandleLAdapter adapter;
    TextView orderNameLabel;
    TextView titleView;
    TextView reasonLabel;
    TextView contentView;
    LinearLayout footerLayout;
    TextView statusView;
    RadioButton timeButton;
    RadioButton detailButton;

    HandleLViewHolder(HandleLAdapter adapter) {
        this.adapter = adapter;
    }
}
