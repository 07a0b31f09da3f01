package com.dorridex.mytour.Activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

/**
 * Takes a location fix, stores it as the release origin, stops the client, posts the request when
 * the form waits for it, then starts a reverse geocode of that point.
 */
class ReleaseLocationListener implements BDLocationListener {
    final ReleaseActivity activity;

    ReleaseLocationListener(ReleaseActivity activity){
        this.activity = activity;
    }
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // A null fix is dropped and the previous fromLat and fromLng stay as they were.
        if (bdLocation != null) {
            activity.fromLat = bdLocation.getLatitude();
            activity.fromLng = bdLocation.getLongitude();
            activity.locationClient.stop();
            if (activity.releasing) {
                activity.releasing = false;
                activity.release();
            }

            LatLng ptCenter = new LatLng(activity.fromLat,activity.fromLng);
            // 反Geo搜索
            activity.geoCoder
                    .reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
        }
    }
}
