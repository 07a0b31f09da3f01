/*
 * Draws the outlines of a district search result on the details map and fits the camera to them.
 * Each outline is added twice, as a red dotted polyline and as a polygon with a green stroke and a
 * fully transparent fill, and every point feeds one shared bounds builder. After drawing, markers
 * are added when the activity already holds its line data.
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

class LineDistrictResultListener implements OnGetDistricSearchResultListener {
    final LineDetails lineDetails;

    LineDistrictResultListener(LineDetails lineDetails) {
        this.lineDetails = lineDetails;
    }

    @Override
    public void onGetDistrictResult(DistrictResult districtResult) {
        //清空地图绘制的覆盖物
        lineDetails.baiduMap.clear();
        //检索失败
        if (districtResult == null || districtResult.error != SearchResult.ERRORNO.NO_ERROR) {
            //详细信息获取失败

        } else {
            List<LatLng> cur_polygons;
            // The list gets one entry per outline of the result; a failed search leaves the map
            // cleared.
            //取polygons数组
            List<List<LatLng>> polygons = districtResult.getPolylines();
            // When getPolylines returns null nothing is drawn or zoomed, yet the marker step below
            // still runs.
            if (polygons != null) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();

                // One builder spans all outlines, so the final view covers every piece of a
                // district made of several parts.
                for (int i = 0; i < polygons.size(); i++) {
                    cur_polygons = polygons.get(i);
                    //获取轮廓点
                    OverlayOptions polylineOption = new PolylineOptions()
                            .width(10).points(cur_polygons).dottedLine(true).color(Color.RED);
                    //添加覆盖物
                    lineDetails.baiduMap.addOverlay(polylineOption);
                    //绘制面要素---------
                    OverlayOptions polygonOption = new PolygonOptions()
                            .points(cur_polygons)
                            .stroke(new Stroke(7, 0xAA00FF88))
                            .fillColor(Color.argb(0, 0, 0, 0));
                    lineDetails.baiduMap.addOverlay(polygonOption);
                    //新建存储边界各点的坐标数组
                    LatLng[] bounds = new LatLng[cur_polygons.size()];
                    //存储边界坐标点
                    for (int j = 0; j < cur_polygons.size(); j++) {
                        // Each point is copied into the array and also widens the shared bounds.
                        bounds[j] = cur_polygons.get(j);
                        builder.include(bounds[j]);
                    }
                }
                // The bounds are built once after the loop, so the camera moves a single time for
                // all outlines.
                LatLngBounds bound = builder.build();
                //居中到区域中心
                lineDetails.baiduMap.setMapStatus(
                        MapStatusUpdateFactory.newLatLngBounds(bound));
            }
            // With lineArray null no markers are placed; the clear() at the top has already
            // removed any earlier ones.
            if (lineDetails.lineArray != null) {
                lineDetails.addMarkers();
            }
        }
    }
}
