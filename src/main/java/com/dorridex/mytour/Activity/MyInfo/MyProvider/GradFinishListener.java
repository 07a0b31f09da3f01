/*
 * Closes the ProviderGrad screen when the back area of its title bar is clicked.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.view.View;

class GradFinishListener implements View.OnClickListener {
	final ProviderGrad activity;

	GradFinishListener(ProviderGrad activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
