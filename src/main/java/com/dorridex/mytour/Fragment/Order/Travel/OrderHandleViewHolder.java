/*
 * Caches a row's widgets, found once when OrderHandleAdapter inflates the row and stored as its
 * tag; reasonText points at the money_text view.
 */
package com.dorridex.mytour.Fragment.Order.Travel;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

class OrderHandleViewHolder {
    LinearLayout container;
    TextView statusText;
    TextView titleLabel;
    TextView routeText;
    TextView reasonLabel;
    TextView reasonText;
    TextView commissionText;
    RadioButton dateButton;
    RadioButton appealButton;
}
