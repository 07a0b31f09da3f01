/*
 * Holds one order row's text views, filled once by HotelOrderAdapter and reused through the row's
 * tag when the view is recycled.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Hotels;

import android.widget.TextView;

class HotelOrderViewHolder {
    TextView title;
    TextView address;
    TextView time;
    TextView timec;
    TextView roomnum;
    TextView price;
    TextView phone;
    TextView orderid;

    final HotelOrderAdapter adapter;

    HotelOrderViewHolder(HotelOrderAdapter adapter) {
        this.adapter = adapter;
    }
}
