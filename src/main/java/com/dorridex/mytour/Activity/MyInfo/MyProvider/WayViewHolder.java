/*
 * Holds the child views of one trip row so WayAdapter can rebind a reused row without looking them
 * up again.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.widget.RadioButton;
import android.widget.TextView;

class WayViewHolder {
	TextView routeText, daysText, contentText;
	RadioButton dateText, editRadio, deleteRadio;
	final WayAdapter adapter;

	WayViewHolder(WayAdapter adapter) {
		this.adapter = adapter;
	}
}
