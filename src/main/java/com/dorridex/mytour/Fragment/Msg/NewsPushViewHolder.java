/*
 * Package-visible fields for a row's icon and title, set once when the row is inflated and read
 * back when it is reused.
 */
package com.dorridex.mytour.Fragment.Msg;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a category row's views so recycled rows skip the findViewById lookups.
 */
class NewsPushViewHolder {
    ImageView iconView;
    TextView titleView;
}
