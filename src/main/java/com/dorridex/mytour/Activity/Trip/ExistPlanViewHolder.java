/*
 * Holds one exist_plan_item row's text views and grab button, so ExistPlanAdapter looks them up
 * only once per inflated row.
 */
package com.dorridex.mytour.Activity.Trip;

import android.widget.Button;
import android.widget.TextView;

class ExistPlanViewHolder {
        TextView titleView;
        TextView contentView;
        TextView commissionView;
        TextView timeView;
        Button grabButton;
    }
