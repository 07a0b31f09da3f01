package com.baidu.mapapi.search.poi;

/**
 * Stand-in for the Baidu map SDK's PoiCitySearchOption (a map search stand-in): the keyword asked; the
 * stand-in search looks at the device position whatever city or page is asked.
 */
public class PoiCitySearchOption {
    String keyword;

    public PoiCitySearchOption city(String city) {
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    /**
     * Ignored, as is city, unlike the SDK, which returns the page asked.
     */
    public PoiCitySearchOption pageNum(int pageNum) {
        return this;
    }
}
