/*
 * Closes the ProviderFrom screen when the view is clicked.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.view.View;

class FromFinishListener implements View.OnClickListener {
	final ProviderFrom activity;

	FromFinishListener(ProviderFrom activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
