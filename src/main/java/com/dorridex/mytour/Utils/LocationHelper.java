/*
 * Wraps one shared Baidu LocationClient, configured once in the private constructor with GPS on,
 * the bd09ll coordinate type and address type "all". The registered LocationAddressListener is
 * given this helper, and addressListener is package-private. Callers set a listener, call start
 * and, when needed, stop.
 */
package com.dorridex.mytour.Utils;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dorridex.mytour.widget.MyApplication;

/**
 * 定位：start() 后把一次定位结果交给 addressListener（见 LocationAddressListener），随后停止。
 */
public class LocationHelper {
	private static LocationHelper instance;
	LocationClient locationClient;
	AddressListener addressListener;

	private LocationHelper() {
		locationClient = new LocationClient(MyApplication.getAppContext());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setAddrType("all");
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(new LocationAddressListener(this));
	}

	public static synchronized LocationHelper getInstance() {
		if (instance == null) {
			instance = new LocationHelper();
		}
		return instance;
	}

	/**
	 * Replaces any earlier listener, because the shared instance keeps only one.
	 */
	public void setAddressListener(AddressListener addressListener) {
		this.addressListener = addressListener;
	}

	public void start() {
		locationClient.start();
	}

	public void stop() {
		locationClient.stop();
	}
}
