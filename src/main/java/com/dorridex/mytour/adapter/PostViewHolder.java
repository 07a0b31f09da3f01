/*
 * Caches the child views of one adapter_item_post row. PostAdapter stores it as the row's tag and
 * reuses it when the row is recycled.
 */
package com.dorridex.mytour.adapter;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorridex.mytour.view.CircleImageView;

public class PostViewHolder {
    TextView titleView;
    TextView contentView;
    GridView imageGrid;
    TextView nicknameView;
    TextView timeView;
    CircleImageView avatarView;
    ImageView levelIconView;
}
