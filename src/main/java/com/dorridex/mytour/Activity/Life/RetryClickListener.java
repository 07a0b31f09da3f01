/*
 * Click listener that calls helper.share() on every tap, whichever view was clicked.
 */
package com.dorridex.mytour.Activity.Life;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final LifeDetailHelp helper;

	RetryClickListener(LifeDetailHelp helper) {
		this.helper = helper;
	}

	@Override
	public void onClick(View v) {
		helper.share();
	}
}
