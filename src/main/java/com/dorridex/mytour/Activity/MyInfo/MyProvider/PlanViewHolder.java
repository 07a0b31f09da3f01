/*
 * Holds the views of one inflated plan row so PlanAdapter can rebind a recycled row without
 * repeated lookups; its view fields are filled only when the row is first inflated.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.widget.RadioButton;
import android.widget.TextView;

class PlanViewHolder
{

    PlanViewHolder(PlanAdapter planadapter)
    {
        super();
        adapter = planadapter;
    }

    final PlanAdapter adapter;
    TextView commissionView;
    TextView contentView;
    RadioButton dateView;
    RadioButton deleteButton;
    RadioButton editButton;
    TextView titleView;
}
