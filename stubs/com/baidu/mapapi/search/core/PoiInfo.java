package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's PoiInfo (a map search stand-in): one place found by a POI search.
 */
public class PoiInfo {
    public String uid;
    public LatLng location;
}
