/*
 * Its fields are assigned by LifeOrderAdapter, which keeps the holder in the row tag; owner links
 * the holder back to that adapter.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * Caches a life order row's views, including the grade section, so recycled rows skip
 * findViewById.
 */
class LifeOrderViewHolder {
    TextView title;
    TextView money;
    TextView payMoney;
    TextView statusView;
    RadioButton createTimeView;
    LinearLayout gradeLayout;
    TextView gradeView;
    Button actionButton;
    final LifeOrderAdapter owner;

    LifeOrderViewHolder(LifeOrderAdapter adapter) {
        // The owning adapter is set here and never changes.
        owner = adapter;
    }
}
