/*
 * Animates the map back to the last tapped or located point, zoomed out to level 6.
 */
package com.dorridex.mytour.Utils;

import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;

class RefocusClickListener implements View.OnClickListener {

	final MapCallBackAddress activity;

	RefocusClickListener(MapCallBackAddress mapCallBackAddress) {
		activity = mapCallBackAddress;
	}

	@Override
	public void onClick(View view) {
		// 点击“放大镜”后，重新聚焦于上个位置
        MapStatusUpdate msu;

        // Level 6 is wider than the 12 used whenever a location is shown.
        msu = MapStatusUpdateFactory.newLatLngZoom(this.activity.lastTapLatLng, 6.0f);
		this.activity.baiduMap.animateMapStatus(msu);// 地图对焦点
	}


}
