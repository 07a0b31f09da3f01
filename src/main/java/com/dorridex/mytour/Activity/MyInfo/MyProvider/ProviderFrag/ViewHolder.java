/*
 * Caches one refund row's child views and is stored as the row's tag, so a recycled row is rebound
 * without repeating the findViewById lookups.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

class ViewHolder {
    Button agreeButton;
    LinearLayout actionLayout;
    final RefundOrderAdapter adapter;
    TextView infoView;
    TextView reasonView;
    Button refuseButton;
    TextView statusView;
    RadioButton timeButton;
    TextView titleView;

    ViewHolder(RefundOrderAdapter adapter) {
        this.adapter = adapter;
    }
}
