/*
 * Child views of one photo album row, reused by PhotoAlbumAdapter through the row's tag.
 */
package com.dorridex.mytour.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TripViewHolder {
	TextView titleView;
	TextView countView;
	ImageView thumbnailView;
}
