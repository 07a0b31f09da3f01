/*
 * Receives location fixes for MapCallBackAddress and writes them directly into that activity's
 * package-visible fields. Each fix shows a toast with the address or a failure hint, enables the
 * confirm button and closes the progress dialog. A fix whose coordinates differ from lastLocation
 * then replaces all overlays with one marker and animates the camera to it at zoom 12. The stored
 * lastLocation is what sendLocation returns when nothing was tapped.
 */
package com.dorridex.mytour.Utils;

import android.util.Log;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.CoordinateConverter.CoordType;
import com.dorridex.mytour.R;

public class CurrentLocationListener implements BDLocationListener {
    final MapCallBackAddress activity;

    public CurrentLocationListener(MapCallBackAddress activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // 实现BDLocationListener接口
        // 该接口用于当定位结束后，将定位到的位置信息返回到此方法中
        // 位置信息的数据结构封装成了BDLocation类
        // 更多相关的定位参数见参考文档

        if (location == null) {
            return;
        }

        // 提示是否有返回位置信息
        if (location.getAddrStr() == null) {

            String result = "获取不到您的位置\n请检查位置服务、网络设置。";
            // A null or blank address counts as a failed lookup even though coordinates may be
            // present; the fix is still stored and drawn below.
            Toast.makeText(this.activity, result,
                    Toast.LENGTH_SHORT).show();

        } else if (location.getAddrStr().trim().equals("")) {
            String result = "获取不到您的位置\n请检查位置服务、网络设置。";
            Toast.makeText(this.activity, result,
                    Toast.LENGTH_SHORT).show();
        } else {
            String result = "当前位置:" + location.getAddrStr();
            Toast.makeText(this.activity, result, Toast.LENGTH_SHORT).show();// 位置不为空，获得位置信息。

        }

        // Runs for every non-null fix, so confirming becomes possible even when the address lookup
        // failed.
        this.activity.confirmButton.setEnabled(true);

        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }

        // Exact double comparison: the periodic scan (every 30 s, as set in startLocating) can
        // repeat identical coordinates, and this branch then leaves markers and camera alone.
        // lastLocation is null after onPause, which forces a redraw.
        if (this.activity.lastLocation != null
                && this.activity.lastLocation.getLatitude() == location
                .getLatitude()
                && this.activity.lastLocation.getLongitude() == location
                .getLongitude()) {
            // lastLocation：地址對象
            Log.d("map", "same location, skip refresh");
        } else {

            this.activity.lastLocation = location;
            // Clearing first keeps a single location marker on the map.
            this.activity.baiduMap.clear();// 刪除所有之前標註；
            // 自争将GPS坐标转化为百度坐标格式。
            LatLng latLng = new LatLng(this.activity.lastLocation.getLatitude(),
                    this.activity.lastLocation.getLongitude());
            // Stored before coordinate conversion; RefocusClickListener recenters on this value.
            this.activity.lastTapLatLng = latLng;
            // Only the first drawn location sets firstLatLng, the point the marker button returns
            // to; showLocation follows the same rule through this shared flag.
            if (this.activity.firstLocate) {
                this.activity.firstLocate = false;
                this.activity.firstLatLng = latLng;
            }
            // 百度地图提供自动将GPS坐标转换成百度坐标的类，以达到更准确的定位。

            CoordinateConverter converter = new CoordinateConverter();
            converter.coord(latLng);
            // The fix is treated as COMMON coordinates and converted into the map's own coordinate
            // system before the marker is placed.
            converter.from(CoordType.COMMON);
            latLng = converter.convert();

            // 設置圖標
            MarkerOptions option = new MarkerOptions().position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.position_marker)).zIndex(4)
                    .draggable(true);
            // 設置Marker標記
            this.activity.baiduMap.addOverlay(option);
            MapStatusUpdate msu = MapStatusUpdateFactory
                    .newLatLngZoom(latLng, 12.0f);
            // 地圖定位
            this.activity.baiduMap.animateMapStatus(msu);

        }
    }
}
