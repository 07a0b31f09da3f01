/*
 * Shows a popup above a tapped marker on WayNavigation's map, built as a black-text TextView with
 * a popup background and the marker's title as its text. The popup is stored in owner.infoWindow,
 * so NavMapClickListener can hide it on a later map tap.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.graphics.Color;
import android.graphics.Point;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.dorridex.mytour.R;

class NavMarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final WayNavigation owner;

    NavMarkerClickListener(WayNavigation navigation) {
        owner = navigation;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        LatLng ll = marker.getPosition();
        //创建InfoWindow展示的view
        TextView text = new TextView(owner.getApplicationContext());
        //为创建的view设置一个背景
        text.setTextColor(Color.BLACK);
        text.setBackgroundResource(R.drawable.popup);
        text.setPadding(30, 20, 30, 50);

        text.setText(marker.getTitle());

        //点击marker后InfoWindow的弹出位置
        Point p = owner.baiduMap.getProjection().toScreenLocation(ll);
        // The marker position is projected to screen pixels and back to a map point, and that
        // point anchors the window.
        LatLng latLng = owner.baiduMap.getProjection().fromScreenLocation(p);

        // The -70 is the InfoWindow's vertical pixel offset from that anchor point.
        owner.infoWindow = new InfoWindow(text, latLng, -70);
        owner.baiduMap.showInfoWindow(owner.infoWindow);
        // Returning true consumes the click, so the map's default marker handling does not run.
        return true;
    }
}
