/*
 * Caches the views of one card row for reuse by MyCardAdapter.
 */
package com.dorridex.mytour.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class MyCardViewHolder {
    TextView cardType;

    TextView bankName;

    TextView cardNumber;

    ImageView icon;
}
