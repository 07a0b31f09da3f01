/*
 * Draws district outlines on the navigation map, fits the camera to them, then puts the line items
 * on the map. Each outline becomes a red dotted polyline plus a polygon with a green stroke and
 * transparent fill, and all points feed one bounds builder. Markers are added when line items
 * already exist; otherwise loading is started.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.graphics.Color;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;

import java.util.List;

class WayDistrictResultListener implements OnGetDistricSearchResultListener {
    final WayNavigation wayNavigation;

    WayDistrictResultListener(WayNavigation wayNavigation) {
        this.wayNavigation = wayNavigation;
    }

    @Override
    public void onGetDistrictResult(DistrictResult districtResult) {
        // Clearing first removes earlier outlines and markers, so a failed or null result leaves
        // an empty map.
        wayNavigation.baiduMap.clear();
        if (districtResult == null || districtResult.error != SearchResult.ERRORNO.NO_ERROR) {
            //详细信息获取失败

        } else {
            List<LatLng> cur_polygons;
            // The list gets one entry per outline of the result; the loop draws each.
            //取polygons数组
            List<List<LatLng>> polygons = districtResult.getPolylines();

            // A null outline list skips drawing and zoom but still reaches the marker step below.
            if (polygons != null) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();

                for (int i = 0; i < polygons.size(); i++) {
                    cur_polygons = polygons.get(i);
                    //获取轮廓点
                    OverlayOptions polylineOption = new PolylineOptions()
                            .width(10).points(cur_polygons).dottedLine(true).color(Color.RED);
                    //添加覆盖物
                    wayNavigation.baiduMap.addOverlay(polylineOption);
                    //绘制面要素---------
                    OverlayOptions polygonOption = new PolygonOptions()
                            .points(cur_polygons)
                            .stroke(new Stroke(7, 0xAA00FF88))
                            .fillColor(Color.argb(0, 0, 0, 0));
                    wayNavigation.baiduMap.addOverlay(polygonOption);
                    //新建存储边界各点的坐标数组
                    LatLng[] bounds = new LatLng[cur_polygons.size()];

                    //存储边界坐标点
                    for (int j = 0; j < cur_polygons.size(); j++) {
                        bounds[j] = cur_polygons.get(j);
                        // Each point widens the shared bounds, so with two outlines the view spans
                        // both.
                        builder.include(bounds[j]);
                    }
                }

                // Built once after all outlines, so the camera moves a single time.
                LatLngBounds bound = builder.build();
                wayNavigation.baiduMap.setMapStatus(
                        MapStatusUpdateFactory.newLatLngBounds(bound));
            }

            // A null lineItems list sends the work to loadLineItems instead of drawing markers.
            if (wayNavigation.lineItems != null) {
                wayNavigation.addMarkers();
            } else {
                wayNavigation.loadLineItems();
            }




        }
    }
}
