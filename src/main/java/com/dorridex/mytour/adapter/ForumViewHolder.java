/*
 * Caches the child views of one forum row, so a recycled row can be rebound through its tag
 * without looking each view up again.
 */
package com.dorridex.mytour.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.dorridex.mytour.view.CircleImageView;

public class ForumViewHolder {
	TextView titleView;
	TextView subtitleView;
	TextView contentView;
	TextView nameView;
	TextView extraTextView;
	ImageView firstImageView;
	TextView secondTextView;
	ImageView secondImageView;
	TextView thirdTextView;
	ImageView thirdImageView;
	TextView fourthTextView;
	CircleImageView avatarView;
	ImageView levelIconView;
}
