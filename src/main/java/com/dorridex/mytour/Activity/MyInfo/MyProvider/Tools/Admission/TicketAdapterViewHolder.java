/*
 * Caches the title and content views of one row so TicketAdapter's getView can reuse them.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission;

import android.widget.TextView;

class TicketAdapterViewHolder {

    final TicketAdapter adapter;
    TextView title;
    TextView content;

    TicketAdapterViewHolder(TicketAdapter adapter) {
        this.adapter = adapter;
    }
}
