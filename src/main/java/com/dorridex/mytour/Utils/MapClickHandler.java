/*
 * Handles taps on the map and on labeled points of interest for MapCallBackAddress. Both paths
 * store the tapped coordinates in the activity, set poiSelected, clear the map and redraw markers
 * by mode. They then start a reverse geocode whose listener fills the activity's address. The
 * difference: a point tap always geocodes, while a plain map tap skips geocoding in noBaiduMode.
 */
package com.dorridex.mytour.Utils;

import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

class MapClickHandler implements OnMapClickListener {
	final MapCallBackAddress activity;

	MapClickHandler(MapCallBackAddress activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		this.activity.poiSelected = true;
		LatLng latLng = poi.getPosition();
		double latitude = latLng.latitude;
		double longitude = latLng.longitude;
		activity.lastTapLatLng = latLng;
		activity.selectedLatitude = latitude;
		activity.selectedLongitude = longitude;
		activity.baiduMap.clear();// clear
		LatLng currentLatLng = new LatLng(latitude, longitude);// 新建该位置的经纬度对象
		// noBaiduMode keeps only the firstLatLng marker on screen, though the tapped coordinates
		// are still stored for sendLocation.
		if (activity.noBaiduMode) {
			MarkerOptions option = new MarkerOptions()
					.position(activity.firstLatLng)
					.icon(activity.markerIcon);
			activity.baiduMap.addOverlay(option);// 标记
		} else {
			// With no passed starting place there is one marker at the tap. With one, the passed
			// place keeps markerIcon and the tap gets secondaryIcon, which onCreate loads only in
			// that case.
			if (activity.initialLatitude == 0) {// 没有指定地点时
				MarkerOptions option = new MarkerOptions()
						.position(currentLatLng)
						.icon(activity.markerIcon);
				activity.baiduMap.addOverlay(option);// 标记
			}
			// 有指定地点时标记两个点
			else {
				MarkerOptions markerOne = new MarkerOptions();
				markerOne.position(activity.firstLatLng)
						.icon(activity.markerIcon);
				activity.baiduMap.addOverlay(markerOne);

				MarkerOptions markerTwo = new MarkerOptions();
				markerTwo.position(currentLatLng).icon(
						activity.secondaryIcon);
				activity.baiduMap.addOverlay(markerTwo);
			}
		}

		// A new GeoCoder per tap; its reply arrives later and goes to MapPoiGeoListener.
		GeoCoder geoCoder = GeoCoder.newInstance();
		ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
		reverseGeoCodeOption.location(latLng);
		geoCoder.reverseGeoCode(reverseGeoCodeOption);
		geoCoder.setOnGetGeoCodeResultListener(new MapPoiGeoListener(
				this));

		// Returning false leaves the tap to the map's default handling.
		return false;
	}

	@Override
	public void onMapClick(LatLng latLng) {
		// 存储选择的地址、经纬度
		this.activity.poiSelected = true;
		double latitude = latLng.latitude;
		double longitude = latLng.longitude;
		activity.lastTapLatLng = latLng;
		activity.selectedLatitude = latitude;
		activity.selectedLongitude = longitude;
		activity.baiduMap.clear();// clear
		LatLng currentLatLng = new LatLng(latitude, longitude);// 新建该位置的经纬度对象
		// In this mode no geocode is started, so address keeps its previous value.
		if (activity.noBaiduMode) {
			MarkerOptions option = new MarkerOptions()
					.position(activity.firstLatLng)
					.icon(activity.markerIcon);
			activity.baiduMap.addOverlay(option);// 标记
		} else {
			if (activity.initialLatitude == 0) {// 没有指定该按钮的前一站的地址时
				MarkerOptions option = new MarkerOptions()
						.position(currentLatLng)
						.icon(activity.markerIcon);
				activity.baiduMap.addOverlay(option);// 标记
			}
			// 有指定地点时标记两个点
			else {
				MarkerOptions markerOne = new MarkerOptions();
				markerOne.position(activity.firstLatLng)
						.icon(activity.markerIcon);// 前一站的图标
				activity.baiduMap.addOverlay(markerOne);

				MarkerOptions markerTwo = new MarkerOptions();
				markerTwo.position(currentLatLng).icon(
						activity.secondaryIcon);// 当前站点的图标
				activity.baiduMap.addOverlay(markerTwo);
			}

			GeoCoder geoCoder = GeoCoder.newInstance();
			ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();

			reverseGeoCodeOption.location(latLng);// 百度经纬度
			geoCoder.reverseGeoCode(reverseGeoCodeOption);// 反地理编码查询
			geoCoder.setOnGetGeoCodeResultListener(new MapClickGeoListener(
					this));
		}

	}
}
