/*
 * Plain holder for one order row's views: title, content, serial, id, commission and time texts,
 * three layouts and three radio buttons. It has no behaviour of its own.
 */
package com.dorridex.mytour.Fragment.Order.Life;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

class OrderViewHolder {
    TextView titleView;
    TextView contentView;
    LinearLayout statusLayout;
    TextView snView;
    TextView idView;
    TextView commissionView;
    TextView timeView;
    LinearLayout actionLayout;
    LinearLayout extraLayout;
    RadioButton radioOne;
    RadioButton radioTwo;
    RadioButton radioThree;
}
