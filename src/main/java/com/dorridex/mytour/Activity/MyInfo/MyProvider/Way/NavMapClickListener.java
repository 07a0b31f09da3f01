/*
 * Map click handler for WayNavigation that only closes the marker popup: a tap on blank map hides
 * the info window when one exists, and POI taps are ignored.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class NavMapClickListener implements BaiduMap.OnMapClickListener {
    final WayNavigation owner;

    NavMapClickListener(WayNavigation navigation) {
        owner = navigation;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (owner.infoWindow != null) {
            owner.baiduMap.hideInfoWindow();
        }
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returning false reports the POI tap as not handled.
        return false;
    }
}
