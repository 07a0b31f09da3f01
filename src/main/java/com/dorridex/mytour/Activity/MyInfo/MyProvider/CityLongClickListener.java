/*
 * Turns a long press on a second-row city button into a delete dialog for the city at the same
 * index of secondCities, which relies on secondButtons and secondCities staying in step.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.view.View;

class CityLongClickListener implements View.OnLongClickListener {
	final ProviderGrad activity;

	CityLongClickListener(ProviderGrad activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		int size = activity.secondButtons.size();
		for (int i = 0; i < size; ++i) {
			if (v == activity.secondButtons.get(i)) {
				activity.showDeleteDialog(activity.secondCities.get(i), "2");
				break;
			}
		}
		// The press is always consumed, even when no button matches.
		return true;
	}
}
