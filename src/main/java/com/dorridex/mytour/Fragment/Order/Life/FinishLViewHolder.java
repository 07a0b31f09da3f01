/*
 * Caches one finished-order row's views for FinishLAdapter, including statusView, which carries
 * the status label.
 */
package com.dorridex.mytour.Fragment.Order.Life;

import android.widget.RadioButton;
import android.widget.TextView;

class FinishLViewHolder {
    TextView titleView;
    TextView contentView;
    TextView priceView;
    TextView statusView;
    RadioButton timeButton;
    RadioButton hiddenButton;
}
