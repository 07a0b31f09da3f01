package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's BitmapDescriptor (a map renderer stand-in): an icon handle; the
 * stand-in draws no icons, so it holds no bitmap.
 */
public class BitmapDescriptor {

    BitmapDescriptor() {
    }

    public void recycle() {
    }
}
