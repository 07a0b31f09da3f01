/*
 * Caches one row's child views so CreateLAdapter can rebind a recycled row without repeating
 * findViewById.
 */
package com.dorridex.mytour.Fragment.Order.Life;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

class CreateLViewHolder {
    TextView titleView;
    TextView contentView;
    TextView priceView;
    LinearLayout footerLayout;
    RadioButton timeView;
    RadioButton actionButton;
}
