/*
 * Holds one row's name and section TextViews, kept as the row view's tag for reuse.
 */
package com.dorridex.mytour.Activity;

import android.widget.TextView;

final class AirPortViewHolder {
    TextView nameView;
    TextView sectionView;
}
