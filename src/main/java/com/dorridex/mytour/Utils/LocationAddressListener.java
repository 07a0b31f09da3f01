/*
 * Passes each location result's address parts and coordinates to the owning LocationHelper's
 * addressListener, then stops its client.
 */
package com.dorridex.mytour.Utils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class LocationAddressListener implements BDLocationListener {
	final LocationHelper owner;
	LocationAddressListener(final LocationHelper owner) {
		this.owner = owner;
	}
	@Override
	public void onReceiveLocation(BDLocation location) {
		if(owner.addressListener!=null&&location!=null)
		owner.addressListener.onAddressResult(location.getAddrStr(),location.getStreetNumber(),location.getLatitude(), location.getLongitude(),
		location.getDistrict(),location.getStreet(),location.getCity(),location.getProvince());
		// Runs even for a null location or with no listener set, so the client stops after the
		// first callback either way.
		owner.locationClient.stop();
	}
}
