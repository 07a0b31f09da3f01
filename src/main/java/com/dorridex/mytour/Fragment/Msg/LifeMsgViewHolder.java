/*
 * Caches a row's views, looked up once per inflated row in LifeMsgAdapter.getView and stored as
 * the row's tag, so recycled rows skip the lookups.
 */
package com.dorridex.mytour.Fragment.Msg;

import android.widget.LinearLayout;
import android.widget.TextView;

class LifeMsgViewHolder {
    final LifeMsgAdapter adapter;
    TextView contentText;
    TextView timeText;
    TextView statusText;
    TextView titleText;
    TextView typeText;
    LinearLayout container;

    LifeMsgViewHolder(LifeMsgAdapter adapter) {
        this.adapter = adapter;
    }
}
