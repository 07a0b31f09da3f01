package com.baidu.mapapi.search.district;

/**
 * Stand-in for the Baidu map SDK's OnGetDistricSearchResultListener (a map search stand-in).
 */
public interface OnGetDistricSearchResultListener {
    void onGetDistrictResult(DistrictResult result);
}
