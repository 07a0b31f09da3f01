/*
 * Handles the delete button of the city dialog by sending a "del" request for the stored city's id
 * under the stored list type, whose callback then reloads the city lists.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.content.DialogInterface;

import com.dorridex.mytour.Bean.Provider.ConCernGrad;

class CityDeleteListener implements DialogInterface.OnClickListener {
	final ProviderGrad activity;
	final String typeId;
	final ConCernGrad.CityInfo city;

	CityDeleteListener(ProviderGrad activity, final String typeId, final ConCernGrad.CityInfo city) {
		this.activity = activity;
		this.typeId = typeId;
		this.city = city;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.requestCities("del", typeId, city.getCityid());
	}
}
