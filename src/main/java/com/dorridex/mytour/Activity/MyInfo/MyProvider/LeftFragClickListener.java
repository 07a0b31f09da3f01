/*
 * Builds a new left fragment on every click, stores it on the activity, and switches the visible
 * fragment to it.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.view.View;

class LeftFragClickListener implements View.OnClickListener {
	final ProviderFrom activity;

	LeftFragClickListener(ProviderFrom activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.leftFragment = new POLeftFrag();
		activity.switchFragment(activity.leftFragment);
	}
}
