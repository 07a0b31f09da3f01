/*
 * Caches the views of one in-progress order row; timeText and both buttons are RadioButtons,
 * matching the casts in OrderIngAdapter.getView.
 */
package com.dorridex.mytour.Fragment.Order.Travel;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

class OrderIngViewHolder{
    LinearLayout headerLayout;
    TextView fromToText;
    TextView moneyText;
    TextView commissionText;
    RadioButton timeText;
    LinearLayout infoLayout;
    TextView statusText;
    TextView remarkText;
    RadioButton secondaryButton;
    RadioButton primaryButton;
    TextView scoreText;
    TextView rateText;
    LinearLayout rateLayout;
}
