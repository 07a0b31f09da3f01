/*
 * Lets the user pick a spot on WayAddPack's map by tapping either blank map or a point of
 * interest. Both handlers clear the map, mark a location as chosen, hide any open info window,
 * store the tapped coordinate as strings in owner.lat and owner.lng, and drop a marker using
 * owner.markerIcon. They then start a reverse geocode, whose address is written to owner.poiTitle
 * by PickedLocationGeoListener or PoiClickGeoListener.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

class MapClickListener implements BaiduMap.OnMapClickListener {
    final WayAddPack owner;

    MapClickListener(WayAddPack pack) {
        owner = pack;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        owner.baiduMap.clear();
        // The pick counts as soon as the tap lands; the address arrives later, through the
        // geocoder callback.
        owner.hasLocation = true;
        if (owner.infoWindow != null) {
            owner.baiduMap.hideInfoWindow();
        }

        owner.lat = "" + latLng.latitude;
        owner.lng = "" + latLng.longitude;
        LatLng ll = new LatLng(latLng.latitude,
                latLng.longitude);
        OverlayOptions oo = new MarkerOptions().position(ll)
                .icon(owner.markerIcon);
        owner.baiduMap.addOverlay(oo);

        // A new GeoCoder is made for each tap, and its listener is set after reverseGeoCode is
        // called; the result is delivered by callback, not returned.
        GeoCoder geoPickedCoder = GeoCoder.newInstance();
        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
        option.location(latLng);
        geoPickedCoder.reverseGeoCode(option);
        geoPickedCoder.setOnGetGeoCodeResultListener(new PickedLocationGeoListener(this));

    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        owner.baiduMap.clear();
        owner.hasLocation = true;
        if (owner.infoWindow != null) {
            owner.baiduMap.hideInfoWindow();
        }
        LatLng latLng = mapPoi.getPosition();
        owner.lat = "" + latLng.latitude;
        owner.lng = "" + latLng.longitude;
        LatLng ll = new LatLng(latLng.latitude,
                latLng.longitude);
        OverlayOptions oo = new MarkerOptions().position(ll)
                .icon(owner.markerIcon);
        owner.baiduMap.addOverlay(oo);

        GeoCoder geoPoiCoder = GeoCoder.newInstance();
        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
        option.location(latLng);
        geoPoiCoder.reverseGeoCode(option);
        geoPoiCoder.setOnGetGeoCodeResultListener(new PoiClickGeoListener(this));


        // Returning false reports the POI tap as not consumed by this listener.
        return false;
    }
}
