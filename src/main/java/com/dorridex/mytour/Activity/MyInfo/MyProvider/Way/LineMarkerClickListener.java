/*
 * On a marker tap, builds a small view with the marker title and a navigation link, stores it as
 * the activity's info window and shows it at the marker. The stored window is what the map click
 * handler checks before hiding it.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.graphics.Point;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.dorridex.mytour.R;

class LineMarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final LineDetails lineDetails;

    LineMarkerClickListener(LineDetails lineDetails) {
        this.lineDetails = lineDetails;
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        //获取经纬度
        final LatLng ll = marker.getPosition();
        View view = View.inflate(lineDetails, R.layout.item_navigation_info, null);
        TextView markerTxt = (TextView) view.findViewById(R.id.marker_title);
        TextView naviTxt = (TextView) view.findViewById(R.id.navigation_txt);
        markerTxt.setText(marker.getTitle());

        // The navigation link gets the marker and its position so directions lead to this marker.
        naviTxt.setOnClickListener(new MapNavigateClickListener(this, ll, marker));

        // The position goes to screen coordinates and straight back, giving the same map point;
        // the window is then offset by -100 on y from it.
        Point p = lineDetails.baiduMap.getProjection().toScreenLocation(ll);
        LatLng llInfo = lineDetails.baiduMap.getProjection().fromScreenLocation(p);
        lineDetails.infoWindow = new InfoWindow(view, llInfo, -100);
        lineDetails.baiduMap.showInfoWindow(lineDetails.infoWindow);
        // Returning true marks the tap as handled by this listener.
        return true;
    }
}
