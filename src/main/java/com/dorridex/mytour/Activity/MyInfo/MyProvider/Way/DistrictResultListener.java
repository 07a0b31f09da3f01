/*
 * Draws a district boundary returned by a Baidu district search onto WayAddPack's map and stores a
 * coordinate taken from it. Each returned outline is added twice, once as a red dotted polyline
 * and once as a stroked polygon with a fully transparent fill. Every point also goes into a bounds
 * builder, so the map can zoom to fit the whole district. The first point of each non-empty
 * outline is written into owner.lat and owner.lng as strings.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.graphics.Color;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;

import java.util.List;

class DistrictResultListener implements OnGetDistricSearchResultListener {
    final WayAddPack owner;

    DistrictResultListener(WayAddPack pack) {
        owner = pack;
    }

    @Override
    public void onGetDistrictResult(DistrictResult districtResult) {
        // The map is cleared before the error check, so a failed or null search still removes
        // earlier overlays.
        owner.baiduMap.clear();
        if (districtResult == null || districtResult.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        }

        List<List<LatLng>> polyLines = districtResult.getPolylines();
        // A result with no outlines also returns here, leaving the map empty and lat/lng
        // unchanged.
        if (polyLines == null) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (List<LatLng> polyline : polyLines) {
            OverlayOptions ooPolyline = new PolylineOptions()
                    .width(10)
                    .points(polyline).dottedLine(true).color(Color.RED);
            owner.baiduMap.addOverlay(ooPolyline);
            OverlayOptions ooPolygon = new PolygonOptions()
                    .points(polyline)
                    .stroke(new Stroke(5, 0xAA00FF88))
                    .fillColor(Color.argb(0, 0, 0, 0));
            owner.baiduMap.addOverlay(ooPolygon);

            // These fields are overwritten for each outline, so the first point of the last
            // non-empty outline is what remains.
            if (polyline.size() > 0) {
                owner.lat = "" + polyline.get(0).latitude;
                owner.lng = "" + polyline.get(0).longitude;
            }

            for (LatLng latLng : polyline) {
                builder.include(latLng);
            }
        }
        // The map view is set only after every outline is included, so it spans all of them
        // together.
        owner.baiduMap.setMapStatus(MapStatusUpdateFactory
                .newLatLngBounds(builder.build()));

    }
}
