/*
 * Holds the row views that TripOrderAdapter looks up once for each inflated row, so recycled rows
 * skip findViewById. primaryButton and secondaryButton are RadioButtons used as clickable actions.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

class TripOrderViewHolder {
    final TripOrderAdapter owner;
    TripOrderViewHolder(TripOrderAdapter adapter){ owner = adapter; }

    TextView title;
    TextView money;
    TextView payMoney;
    TextView statusView;
    LinearLayout actionLayout;
    RadioButton createTimeView;
    TextView rateView;
    TextView gradeView;
    RadioButton primaryButton;
    RadioButton secondaryButton;
}
