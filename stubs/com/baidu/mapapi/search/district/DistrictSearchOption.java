package com.baidu.mapapi.search.district;

/**
 * Stand-in for the Baidu map SDK's DistrictSearchOption (a map search stand-in): the stand-in search
 * answers the device's city whatever is asked.
 */
public class DistrictSearchOption {

    /**
     * Ignored, unlike the SDK, which searches the named city.
     */
    public DistrictSearchOption cityName(String cityName) {
        return this;
    }

    public DistrictSearchOption districtName(String districtName) {
        return this;
    }
}
