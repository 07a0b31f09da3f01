/*
 * Receives forward and reverse geocoding results for WayAddPack and turns a found location into
 * the current pick. On success, both callbacks clear the map, drop one marker, centre the map on
 * the point, write latitude and longitude into owner.lat and owner.lng as strings, set
 * owner.hasLocation and show a toast. They differ in the marker icon, an inflated layout view
 * versus a drawable, and in the toast text, coordinates versus the resolved address. On a null or
 * failed result, both clear hasLocation and leave the map and the previous lat/lng untouched.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dorridex.mytour.R;

class GeoCodeResultHandler implements OnGetGeoCoderResultListener {
    final WayAddPack owner;

    GeoCodeResultHandler(WayAddPack pack) {
        owner = pack;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(owner, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            owner.hasLocation = false;
            return;
        }
        owner.baiduMap.clear();
        // The marker icon is rendered from a layout inflated with the activity as context, not
        // from a fixed image.
        owner.baiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
                .icon(BitmapDescriptorFactory.fromView(View.inflate(owner,R.layout.tourway_marker,null))));
        owner.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));

        // The values are stored as decimal text by string concatenation, e.g. 39.9 becomes "39.9".
        owner.lat = "" + result.getLocation().latitude;
        owner.lng = "" + result.getLocation().longitude;
        owner.hasLocation = true;
        // %f shows six decimal places, while the stored strings keep Double's own full text.
        String strInfo = String.format("纬度：%f 经度：%f",
                result.getLocation().latitude, result.getLocation().longitude);
        Toast.makeText(owner, strInfo, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(owner, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            owner.hasLocation = false;
            return;
        }
        owner.baiduMap.clear();
        owner.baiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.nav_to)));
        owner.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));

        owner.lat = "" + result.getLocation().latitude;
        owner.lng = "" + result.getLocation().longitude;
        owner.hasLocation = true;
        Toast.makeText(owner, result.getAddress(),
                Toast.LENGTH_LONG).show();
    }
}
