package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.DevicePosition;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.Collections;

/**
 * Stand-in for the Baidu map SDK's PoiSearch (a map search stand-in): answers on the main thread with
 * one place at the device position (com.baidu.location.DevicePosition), named as the keyword asked;
 * the keyword is the place's uid, so its detail gives that name and the position's address (without
 * the country).
 */
public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public void searchInCity(final PoiCitySearchOption option) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    BDLocation place = DevicePosition.get();
                    PoiInfo poi = new PoiInfo();
                    poi.uid = option.keyword;
                    poi.location = new LatLng(place.getLatitude(), place.getLongitude());
                    listener.onGetPoiResult(new PoiResult(Collections.singletonList(poi)));
                }
            }
        });
    }

    public void searchPoiDetail(final PoiDetailSearchOption option) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    BDLocation place = DevicePosition.get();
                    listener.onGetPoiDetailResult(new PoiDetailResult(option.uid,
                            place.getAddrStr().substring(DevicePosition.COUNTRY.length()),
                            new LatLng(place.getLatitude(), place.getLongitude())));
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
