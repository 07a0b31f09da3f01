/*
 * Recenters on the first located or passed place by redrawing it through showLocation; does
 * nothing before a first location exists.
 */
package com.dorridex.mytour.Utils;

import android.view.View;

// 点击“图标”，聚焦到指定站点
class MarkerClickListener implements View.OnClickListener {

	final MapCallBackAddress activity;

	MarkerClickListener(MapCallBackAddress mapCallBackAddress) {
		this.activity = mapCallBackAddress;
	}

	@Override
	public void onClick(View view) {
		if (this.activity.firstLatLng != null) {
			activity.showLocation(this.activity.firstLatLng.latitude,
					this.activity.firstLatLng.longitude, "");
		}
	}
}
