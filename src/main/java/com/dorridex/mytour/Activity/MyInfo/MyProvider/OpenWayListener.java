/*
 * Opens NewWayOne for one trip row, passing the whole row item under the extra key "WaListimp";
 * the item type has to be Serializable or Parcelable for putExtra to accept it.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Activity.MyInfo.MyProvider.Way.NewWayOne;
import com.dorridex.mytour.Bean.Provider.Way;

class OpenWayListener implements View.OnClickListener {
	final WayAdapter adapter;
	final Way.WayListimp listimp;

	OpenWayListener(WayAdapter adapter, Way.WayListimp listimp) {
		this.adapter = adapter;
		this.listimp = listimp;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, NewWayOne.class);
		intent.putExtra("WaListimp", listimp);
		adapter.activity.startActivity(intent);
	}
}
