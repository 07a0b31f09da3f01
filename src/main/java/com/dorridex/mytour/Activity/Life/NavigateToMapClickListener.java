/*
 * Opens driving directions from an answer's help position to its end address. If the map app whose
 * package is checked is not installed, a web directions page built from the answer's coordinates
 * and place names is opened with ACTION_VIEW. Otherwise an intent URI naming that package is
 * parsed and started. The answer is looked up by the position captured when the row was bound.
 */
package com.dorridex.mytour.Activity.Life;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.AppInstallUtils;
import com.dorridex.mytour.Utils.LogUtil;

import java.net.URISyntaxException;

/**
 * 导航的点击监听事件
 */
class NavigateToMapClickListener implements View.OnClickListener {
    /**
     * Index into adapter.answers captured at bind time; the adapter attaches this listener only
     * for position 0.
     */
    final int position;
    final AnswerListAdapter adapter;

    NavigateToMapClickListener(AnswerListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!AppInstallUtils.isAppInstalled(adapter.context2, "com.baidu.BaiduMap")) {//否则用网页打开
            // The origin is help_lat,help_lng with help_position as its name, and the destination
            // is end_lat,end_lng with end_address; the app name string is passed as the source.
            Uri uri = Uri.parse("http://api.map.baidu.com/direction?" +
                    "origin=latlng:" + adapter.answers.get(position).getHelp_lat() + "," + adapter.answers.get(position).getHelp_lng() + "|name:" + adapter.answers.get(position).getHelp_position()//起始点名称
                    + "&destination=latlng:" + adapter.answers.get(position).getEnd_lat() + "," + adapter.answers.get(position).getEnd_lng() + "|name:" + adapter.answers.get(position).getEnd_address() +
                    "&mode=driving&region=上海&output=html&src=" + adapter.context2.getResources().getString(R.string.appName));
            LogUtil.error(uri.toString());
            Intent myIntent = new Intent(Intent.ACTION_VIEW, uri);
            adapter.context2.startActivity(myIntent);
        } else {
            //小车路线规划
            Intent intent = null;
            try {
                // Intent.getIntent parses an intent URI whose #Intent;...;end suffix sets the
                // scheme and target package. A URI that fails to parse prints a trace and returns
                // without starting anything.
                intent = Intent.getIntent("intent://map/direction?"
                        + "origin=latlng:" + adapter.answers.get(position).getHelp_lat() + "," + adapter.answers.get(position).getHelp_lng() + "|name:" + adapter.answers.get(position).getHelp_position()//起始点名称
                        + "&destination=latlng:" + adapter.answers.get(position).getEnd_lat() + "," + adapter.answers.get(position).getEnd_lng() + "|name:" + adapter.answers.get(position).getEnd_address()
                        + "&mode=driving"
                        + "&origin_region="
                        + "&destination_region="
                        + "&src=" + adapter.context2.getResources().getString(R.string.appName) + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            } catch (URISyntaxException e) {
                e.printStackTrace();
                return;
            }
            // Started through the adapter's context, the one passed in when the adapter was built.
            adapter.context2.startActivity(intent); //启动调用
        }
    }
}
