/*
 * Holds one row's views, including its comment and appeal buttons, plus the IngOrderAdapter given
 * at construction. The view fields stay null until assigned.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

class IngOrderHolder{
    TextView title;
    TextView money;
    TextView payMoney;
    TextView status;
    TextView extraText;
    RadioButton dateRadio;
    LinearLayout actionLayout;
    Button commentButton, appealButton;
    final IngOrderAdapter adapter;

    IngOrderHolder(IngOrderAdapter adapter) {
        this.adapter = adapter;
    }
}
