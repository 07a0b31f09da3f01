package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for the Baidu map SDK's GeoCodeOption (a map search stand-in): the stand-in geocoder answers
 * the device position whatever address is asked.
 */
public class GeoCodeOption {

    public GeoCodeOption city(String city) {
        return this;
    }

    /**
     * Ignored, unlike the SDK, which geocodes this address.
     */
    public GeoCodeOption address(String address) {
        return this;
    }
}
