/*
 * Receives location fixes for the home map. Each fix enables the my-location layer, stores the
 * coordinates on HomeFragment and recenters the map. While the fragment's users list is still
 * empty, the coordinates are posted as lat and lng to ApiUrls.indexUrl, and UserListCallback fills
 * that list from the reply.
 */
package com.dorridex.mytour.Fragment;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationData;
import com.dorridex.mytour.Bean.ResponseBean;
import com.dorridex.mytour.config.ApiUrls;
import com.lzy.okhttputils.OkHttpUtils;

class HomeLocationListener implements BDLocationListener {
    final HomeFragment fragment;

    HomeLocationListener(HomeFragment homefragment) {
        super();
        fragment = homefragment;
    }

    @Override
    public void onReceiveLocation(BDLocation bdlocation) {
        if (bdlocation == null) {
            return;
        } else {
            fragment.baiduMap.setMyLocationEnabled(true);
            fragment.locationData = (new MyLocationData.Builder()).accuracy(0.0F).direction(100F).latitude(bdlocation.getLatitude()).longitude(bdlocation.getLongitude()).build();
            fragment.baiduMap.setMyLocationData(fragment.locationData);
            fragment.latitude = bdlocation.getLatitude();
            fragment.longitude = bdlocation.getLongitude();
            fragment.moveMapTo(fragment.latitude, fragment.longitude);
            // Once users has entries, later fixes only move the map and send no request; a null
            // location is ignored above.
            if (fragment.users.size() <= 0) {
                OkHttpUtils.post(ApiUrls.indexUrl).params("lat", "" + bdlocation.getLatitude()).params("lng", "" + bdlocation.getLongitude()).execute(new UserListCallback(this, ResponseBean.class));
            }
        }
    }
}
