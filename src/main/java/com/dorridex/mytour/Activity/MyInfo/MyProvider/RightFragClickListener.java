/*
 * Builds a new right fragment on every click, stores it on the activity, and switches the visible
 * fragment to it.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.view.View;

class RightFragClickListener implements View.OnClickListener {
	final ProviderFrom activity;

	RightFragClickListener(ProviderFrom activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.rightFragment = new PORightFrag();
		activity.switchFragment(activity.rightFragment);
	}
}
