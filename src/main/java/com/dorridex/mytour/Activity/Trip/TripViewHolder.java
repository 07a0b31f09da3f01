/*
 * Caches the child views of one trip_help_list_item row, so TripAdapter looks them up only once
 * per inflated view. grabLayout is the tappable grab area and carries the row position as its tag,
 * and statusView shows its state label.
 */
package com.dorridex.mytour.Activity.Trip;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorridex.mytour.view.CircleImageView;

//viewHolder
class TripViewHolder {
        //从左到右，从上到下
        CircleImageView avatarView;
        TextView nicknameView;
        TextView moneyView;
        TextView distanceView;
        TextView titleView;
        TextView descView;
        TextView timeView;
        ImageView levelView;

        TextView statusView;
        TextView grabCountView;
        LinearLayout grabLayout;
    }
