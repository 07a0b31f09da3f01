/*
 * Opens the city picker for the second list; request code 1 is what onActivityResult in
 * ProviderGrad maps back to list type "2".
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Activity.ListCity;

class SecondListCityClickListener implements View.OnClickListener {
	final ProviderGrad activity;

	SecondListCityClickListener(ProviderGrad activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ListCity.class);
		intent.putExtra("in", 1);
		activity.startActivityForResult(intent, 1);
	}
}
