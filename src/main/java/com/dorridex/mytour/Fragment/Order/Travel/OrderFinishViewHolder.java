/*
 * Holds a row's widget references, found once when OrderFinishAdapter inflates the row and kept in
 * its tag.
 */
package com.dorridex.mytour.Fragment.Order.Travel;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

class OrderFinishViewHolder {
    TextView routeText;
    TextView moneyText;
    TextView commissionText;
    TextView statusText;
    RadioButton radioDate;
    RadioButton radioAction;
    LinearLayout actionLayout;
}
