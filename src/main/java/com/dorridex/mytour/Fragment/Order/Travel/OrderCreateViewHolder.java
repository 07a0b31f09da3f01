package com.dorridex.mytour.Fragment.Order.Travel;

import android.widget.RadioButton;
import android.widget.TextView;

/**
 * Caches the views of one created-order row, so getView looks them up once.
 */
class OrderCreateViewHolder {
    TextView fromToText;
    TextView moneyText;
    TextView commissionText;
    TextView timeText;
    RadioButton payButton;
}
