/*
 * Receives the reverse-geocode result for a blank-map tap started in MapClickListener and makes
 * its address the chosen place name. It stores the address in owner.poiTitle, shows it in a toast
 * and writes it to the error log. Forward geocode results are ignored.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.widget.Toast;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dorridex.mytour.Utils.LogUtil;

class PickedLocationGeoListener
        implements OnGetGeoCoderResultListener {
    final MapClickListener mapListener;

    PickedLocationGeoListener(MapClickListener listener) {
        mapListener = listener;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult
                                                  reverseGeoCodeResult) {
        String strInfo = reverseGeoCodeResult.getAddress();
        mapListener.owner.poiTitle=strInfo;
        Toast.makeText(mapListener.owner, "您已选择:" + strInfo, Toast.LENGTH_SHORT).show();
        LogUtil.error(strInfo);
    }
}
