/*
 * Map overlay of POI search results on WayAddPack's map. Tapping the marker at index i runs the
 * base handling, then asks owner.poiSearch for the details of the POI with that uid.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;

class PoiSearchOverlay extends PoiMarkerOverlay {
    final WayAddPack owner;

    public PoiSearchOverlay(WayAddPack pack, BaiduMap baiduMap) {
        super(baiduMap);
        owner = pack;
    }

    @Override
    public boolean onPoiMarkerClick(int i) {
        super.onPoiMarkerClick(i);
        // Index i is used directly as a position in getAllPoi().
        PoiInfo poi = getPoiResult().getAllPoi().get(i);
        owner.poiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUid(poi.uid));
        // Returning true marks the tap as handled.
        return true;
    }
}
