/*
 * Child views of one selectable image cell, kept as the cell's tag by SelectableImageAdapter.
 */
package com.dorridex.mytour.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SelectableImageViewHolder {
	ImageView photoView;
	ImageView selectedMarkView;
	TextView frameView;
}
