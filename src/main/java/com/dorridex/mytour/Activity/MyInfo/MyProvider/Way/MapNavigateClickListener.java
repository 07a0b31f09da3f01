/*
 * Starts driving directions from the trip's position to a tapped marker. When the Baidu Maps app
 * is installed it builds a bdapp intent URI and opens that app; otherwise it opens Baidu's web
 * direction page with an ACTION_VIEW intent. Both use the activity's latitude, longitude and
 * tripName as origin, the marker's position and title as destination, and toCity as region.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.AppInstallUtils;

import java.net.URISyntaxException;

class MapNavigateClickListener implements View.OnClickListener {
    final LineMarkerClickListener markerListener;
    final LatLng ll;
    final Marker marker;

    MapNavigateClickListener(LineMarkerClickListener markerListener, LatLng ll, Marker marker) {
        this.markerListener = markerListener;
        this.ll = ll;
        this.marker = marker;
    }

    @Override
    public void onClick(View v) {

        // 如果安装了百度地图
        if (AppInstallUtils.isAppInstalled(markerListener.lineDetails, "com.baidu.BaiduMap")) {

            Intent intent = null;
            try {
                // Intent.getIntent parses the intent: URI form; the part after #Intent sets the
                // bdapp scheme and the target package, so only that app receives it.
                intent = Intent.getIntent(
                        "intent://map/direction?" +
                                "origin=latlng:" + markerListener.lineDetails.latitude + "," + markerListener.lineDetails.longitude + "|name:" + markerListener.lineDetails.tripName +
                                "&destination=latlng:" + ll.latitude + "," + ll.longitude + "|name:" + marker.getTitle()+
                                "&mode=driving&" +
                                "origin_region=" + markerListener.lineDetails.tripAddress +
                                "&destination_region=" + markerListener.lineDetails.toCity + "&src="+markerListener.lineDetails.getResources().getString(R.string.package_name)+"#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            } catch (URISyntaxException e) {
                e.printStackTrace();
                // A URI that fails to parse is logged and the click does nothing.
                return;
            }
            markerListener.lineDetails.startActivity(intent); // 启动调用
        } else {
            // The web form takes a single region, toCity, and asks for HTML output; tripAddress is
            // used only on the app path.
            Uri mapUri = Uri.parse("http://api.map.baidu.com/direction?origin=latlng:" + markerListener.lineDetails.latitude + "," + markerListener.lineDetails.longitude + "|name:" + markerListener.lineDetails.tripName +
                    "&destination=latlng:" + ll.latitude + "," + ll.longitude + "|name:" + marker.getTitle() +
                    "&mode=driving&region=" + markerListener.lineDetails.toCity + "&output=html&src="+markerListener.lineDetails.getResources().getString(R.string.package_name));
            Intent loction = new Intent(Intent.ACTION_VIEW, mapUri);
            markerListener.lineDetails.startActivity(loction);
        }
    }
}
