/*
 * Holds the five views of one ticket row so OrderTripCAdapter can rebind recycled rows without
 * repeating findViewById.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission;

import android.widget.ImageView;
import android.widget.TextView;

class OrderTripCAdapterViewHolder {
    final OrderTripCAdapter adapter;
    ImageView img;
    TextView price;
    TextView star;
    TextView title;
    TextView count;

    OrderTripCAdapterViewHolder(OrderTripCAdapter adapter) {
        this.adapter = adapter;
    }
}
