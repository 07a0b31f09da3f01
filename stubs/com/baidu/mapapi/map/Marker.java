package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's Marker (a map renderer stand-in): a point overlay with a title and
 * extra info.
 */
public class Marker extends Overlay {
    private final LatLng position;
    private String title;
    private final Bundle extraInfo;

    Marker(LatLng position, String title, Bundle extraInfo) {
        this.position = position;
        this.title = title;
        this.extraInfo = extraInfo;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
