/*
 * Plain holder of one order row's views and of the HandleOrderAdapter given at construction. It
 * has no behaviour, and its fields stay null until assigned.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

class HandleAdapterHolder{
    TextView title, status, timeView;
    TextView refundReason;
    TextView amount;
    RadioButton dateRadio;
    LinearLayout actionLayout;
    Button cancelButton;
    final HandleOrderAdapter adapter;

    HandleAdapterHolder(HandleOrderAdapter adapter) {
        this.adapter = adapter;
    }
}
