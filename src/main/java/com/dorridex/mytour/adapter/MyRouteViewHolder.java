/*
 * Caches the views of one route row; MyRouteAdapter fills and reuses these fields.
 */
package com.dorridex.mytour.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

public class MyRouteViewHolder {
    TextView title;

    TextView money;

    TextView payMoney;

    LinearLayout statusLayout;

    TextView time;

    LinearLayout detailLayout;
}
