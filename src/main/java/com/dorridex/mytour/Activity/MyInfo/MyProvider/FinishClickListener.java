/*
 * Closes the card-adding screen when the view is clicked.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final AddCardBank activity;

	FinishClickListener(AddCardBank activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
