package com.baidu.mapapi.search.district;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.DevicePosition;
import com.baidu.mapapi.model.LatLng;

import java.util.Collections;

/**
 * Stand-in for the Baidu map SDK's DistrictSearch (a map search stand-in): answers on the main thread
 * with the device's city (com.baidu.location.DevicePosition), whose only known point is its centre,
 * so the outline is that one point.
 */
public class DistrictSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetDistricSearchResultListener listener;

    public static DistrictSearch newInstance() {
        return new DistrictSearch();
    }

    public void setOnDistrictSearchListener(OnGetDistricSearchResultListener listener) {
        this.listener = listener;
    }

    public void searchDistrict(DistrictSearchOption option) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    BDLocation place = DevicePosition.get();
                    LatLng centre = new LatLng(place.getLatitude(), place.getLongitude());
                    listener.onGetDistrictResult(new DistrictResult(
                            Collections.singletonList(Collections.singletonList(centre))));
                }
            }
        });
    }
}
