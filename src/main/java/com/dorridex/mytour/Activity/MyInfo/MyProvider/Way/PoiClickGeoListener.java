/*
 * Receives the reverse-geocode result started by a POI tap in MapClickListener. The address
 * becomes owner.poiTitle, is shown in a toast and is written to the error log. Forward geocode
 * results are ignored.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.widget.Toast;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dorridex.mytour.Utils.LogUtil;

class PoiClickGeoListener implements OnGetGeoCoderResultListener {
    final MapClickListener mapListener;

    PoiClickGeoListener(MapClickListener listener) {
        mapListener = listener;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult mapPoiReverseGeoCodeResult) {
        String strInfo = mapPoiReverseGeoCodeResult.getAddress();
        // This overwrites any title set earlier by a search, so the latest pick names the place.
        mapListener.owner.poiTitle=strInfo;
        Toast.makeText(mapListener.owner, "您已选择:" + strInfo, Toast.LENGTH_SHORT).show();
        LogUtil.error(strInfo);
    }
}
