/*
 * Map click handler that hides the marker info window on a tap of the plain map once a window has
 * been stored, and returns false for POI taps.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class LineMapClickListener implements BaiduMap.OnMapClickListener {
    final LineDetails lineDetails;

    LineMapClickListener(LineDetails lineDetails) {
        this.lineDetails = lineDetails;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (lineDetails.infoWindow != null) {
            lineDetails.baiduMap.hideInfoWindow();
        }
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }
}
