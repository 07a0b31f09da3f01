/*
 * Caches the child views of one adapter_item_life row. LifeAdapter creates it when inflating a
 * row, stores it as the row's tag and reads it back when the row is recycled.
 */
package com.dorridex.mytour.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorridex.mytour.view.NoScrollGridView;

public class LifeViewHolder {
    TextView titleView;
    ImageView avatarView;
    TextView nicknameView;
    TextView commissionView;
    TextView distanceView;
    TextView answerTotalView;
    TextView contentView;
    TextView timeView;
    NoScrollGridView imageGrid;
    LinearLayout actionLayout;
    TextView actionTextView;
    ImageView levelIconView;
}
