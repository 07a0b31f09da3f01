package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.DevicePosition;
import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's GeoCoder (a map search stand-in): answers on the main thread, to
 * the listener set by then, from the device position (com.baidu.location.DevicePosition): an address
 * is found at that position, and a point is given that position's address.
 */
public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void geocode(GeoCodeOption option) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    BDLocation place = DevicePosition.get();
                    listener.onGetGeoCodeResult(new GeoCodeResult(new LatLng(place.getLatitude(), place.getLongitude())));
                }
            }
        });
    }

    public void reverseGeoCode(final ReverseGeoCodeOption option) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(option.location, DevicePosition.get()));
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
