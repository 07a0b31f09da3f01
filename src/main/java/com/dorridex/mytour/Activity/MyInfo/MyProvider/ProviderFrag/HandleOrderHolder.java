/*
 * Caches the views of one appeal row, so HandleOrderAdapter finds them once at inflation and
 * reuses them on each bind. An instance is stored as the row view's tag.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

class HandleOrderHolder{
    TextView title, status;
    TextView refundReason;
    TextView amount;
    TextView extraText;
    RadioButton dateRadio;
    RadioButton appealRadio;
    LinearLayout actionLayout;
    Button leftButton, rightButton;
    final HandleOrderAdapter adapter;

    HandleOrderHolder(HandleOrderAdapter adapter) {
        this.adapter = adapter;
    }
}
