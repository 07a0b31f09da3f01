package com.baidu.mapapi.search.core;

/**
 * Stand-in for the Baidu map SDK's CityInfo (a map search stand-in): a city suggested by a POI search.
 */
public class CityInfo {
    public String city;
}
