package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's Overlay (a map renderer stand-in): an overlay kept by the BaiduMap
 * it was added to, until removed or cleared.
 */
public class Overlay {
    BaiduMap map;

    Overlay() {
    }

    public void remove() {
        if (map != null) {
            map.overlays.remove(this);
            map = null;
        }
    }
}
