/*
 * Hides the given text view while keeping its space in the layout; ProviderGrad posts it five
 * seconds after setup.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.view.View;
import android.widget.TextView;

class HideViewRunnable implements Runnable {
	final ProviderGrad activity;
	final TextView view;

	HideViewRunnable(ProviderGrad activity, TextView view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void run() {
		view.setVisibility(View.INVISIBLE);
	}
}
