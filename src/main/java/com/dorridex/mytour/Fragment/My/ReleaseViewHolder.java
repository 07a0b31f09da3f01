/*
 * Holds the views of one release-list row so a recycled row can reuse them without looking them up
 * again. Each view field stays null until it is assigned.
 */
package com.dorridex.mytour.Fragment.My;

import android.widget.LinearLayout;
import android.widget.TextView;

public class ReleaseViewHolder {
    final MyReleaseFragment owner;
    TextView titleText;
    TextView contentText;
    TextView addressText;
    TextView statusText;
    LinearLayout cancelLayout;
    LinearLayout deleteLayout;
    LinearLayout detailLayout;

    public ReleaseViewHolder(MyReleaseFragment owner) {
        this.owner = owner;
    }
}
