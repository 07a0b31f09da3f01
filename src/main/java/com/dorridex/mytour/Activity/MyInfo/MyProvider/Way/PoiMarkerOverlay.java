/*
 * Turns a POI search result into numbered map markers and reports clicks on those markers as POI
 * indexes. Callers set a result with setPoiResult and then call addOverlays from the base class,
 * which calls buildOptions. onMarkerClick ignores markers the manager did not add and hands the
 * rest to onPoiMarkerClick, which subclasses can override.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

public class PoiMarkerOverlay extends MapOverlayManager {

    private PoiResult poiResult = null;

    public PoiMarkerOverlay(BaiduMap map){
        super(map);
    }

    public void setPoiResult(PoiResult result){
        this.poiResult = result;
    }

    @Override
    public final List<OverlayOptions> buildOptions() {
        // With no result or no POI list, this stays null and addOverlays draws nothing.
        List<OverlayOptions> optionsList = null;
        if(poiResult != null && poiResult.getAllPoi() != null){
            optionsList = new ArrayList<>();
            int i=0;
            // At most 10 markers, one per POI that has a location
            for (int j=0 ;j<poiResult.getAllPoi().size() &&i<10 ;j++){
                // Icon numbers count only located POIs, while the bundle stores the POI's list
                // index. If POI 0 has no location and POI 1 has one, POI 1 gets Icon_mark1.png
                // with index 1.
                if(poiResult.getAllPoi().get(j).location!=null){
                    i++;
                    Bundle bundle = new Bundle();
                    bundle.putInt("index",j);
                    optionsList.add(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_mark" + i + ".png"))
                            .extraInfo(bundle)
                            .position(poiResult.getAllPoi().get(j).location));
                }
            }
        }
        return optionsList;
    }

    public PoiResult getPoiResult(){
        return poiResult;
    }

    public boolean onPoiMarkerClick(int poiIndex){
        return false;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Markers from other sources return false, so the map's default handling still applies to
        // them.
        if(!overlays.contains(marker)){
            return false;
        }else {
            if (marker.getExtraInfo() == null) {
                return false;
            }
            return onPoiMarkerClick(marker.getExtraInfo().getInt("index"));
        }
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}
