/*
 * Plain holder for one row's image and text views. It keeps a final reference to the
 * PlanListAdapter given at construction and has no behavior of its own.
 */
package com.dorridex.mytour.Activity.Trip;

import android.widget.ImageView;
import android.widget.TextView;

import com.dorridex.mytour.view.CircleImageView;

class TripItemHolder {
    ImageView iconView;
    TextView levelView;
    TextView timeView;
    TextView priceView;
    TextView distanceView;
    TextView descView;
    CircleImageView avatarView;
    ImageView logoView;
    ImageView photoView;
    final PlanListAdapter owner;

    TripItemHolder(PlanListAdapter owner) {
        this.owner = owner;
    }
}
