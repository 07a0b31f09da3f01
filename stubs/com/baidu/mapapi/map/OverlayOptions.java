package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's OverlayOptions (a map renderer stand-in): builds the overlay that
 * BaiduMap.addOverlay keeps.
 */
public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
