package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's CoordinateConverter (a map renderer stand-in): the stand-in map
 * and location share one coordinate system, so convert returns the point it was given.
 */
public class CoordinateConverter {
    private LatLng point;

    public enum CoordType {
        COMMON
    }

    public CoordinateConverter coord(LatLng point) {
        this.point = point;
        return this;
    }

    public CoordinateConverter from(CoordType type) {
        return this;
    }

    /**
     * Returns the point unchanged, unlike the SDK, which converts it to Baidu's own coordinates.
     */
    public LatLng convert() {
        return point;
    }
}
