/*
 * Receives the reverse geocode started by a point-of-interest tap. It copies the address and
 * details to the activity, toasts them and logs them at error level.
 */
package com.dorridex.mytour.Utils;

import android.widget.Toast;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

class MapPoiGeoListener implements OnGetGeoCoderResultListener {
	final MapClickHandler handler;
	MapPoiGeoListener(final MapClickHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		String address = result.getAddress();
		handler.activity.address = address;
		handler.activity.addressComponent = result.getAddressDetail();
		Toast.makeText(handler.activity, "您已选择:" + address, Toast.LENGTH_SHORT).show();
		// LogUtil tags this entry with the simple name of the calling class.
		LogUtil.error(address);
	}
}
