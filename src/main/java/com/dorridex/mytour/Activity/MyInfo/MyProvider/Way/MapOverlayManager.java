/*
 * Base class that draws a batch of Baidu map overlays and removes them again, and that fits the
 * camera to the markers among them. Subclasses supply the overlay descriptions through
 * buildOptions. addOverlays turns those descriptions into live overlays, tracked in overlays.
 * clearOverlays removes every tracked overlay, and zoomToFit reads the same list. Subclasses also
 * get the marker and polyline click callbacks, so they can check a clicked marker against
 * overlays.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public  abstract class MapOverlayManager implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {

    BaiduMap map=null;
    private  List<OverlayOptions> optionsList = null;
    List<Overlay> overlays = null;

    public  MapOverlayManager(BaiduMap map){
        this.map=map;
        if(optionsList==null){
            optionsList = new ArrayList<>();
        }
        if(overlays==null){
            overlays = new ArrayList<>();
        }
    }

    public abstract List<OverlayOptions> buildOptions();

    /**
     * Clearing first means repeated calls replace the previous batch instead of stacking
     * duplicates. A null result from buildOptions leaves the map empty.
     */
    public final void addOverlays(){
        if(map!=null){
            clearOverlays();
            if(buildOptions()!=null){
                optionsList.addAll(buildOptions());
            }
            for (OverlayOptions options:optionsList) {
                overlays.add(map.addOverlay(options));
            }
        }
    }

    public final void clearOverlays(){
        if(map!=null){
            // Each live overlay is removed from the map before both lists are emptied, so the two
            // lists stay in step.
            for (Overlay lay:overlays) {
                lay.remove();
            }
            optionsList.clear();
            overlays.clear();
        }
    }

    public void zoomToFit(){
        if(map!=null){
            // Only Marker overlays add points to the bounds. With no overlays at all, the map
            // status is left unchanged.
            if(overlays.size()>0){
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (Overlay overlay:overlays){
                    if(overlay instanceof Marker){
                        builder.include(((Marker)overlay).getPosition());
                    }
                }
                map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
            }
        }
    }
}
