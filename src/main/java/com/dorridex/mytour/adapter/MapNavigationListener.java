/*
 * Handles taps on an answer's navigation button by opening driving directions from the help
 * request's location to the answer's destination. Only the request's author or that answer's
 * author may go on, and anyone else gets a toast. When the map package is installed it uses the
 * app through an intent URI; otherwise it opens a web directions page.
 */
package com.dorridex.mytour.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dorridex.mytour.Activity.Life.LifeDetailHelp;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.AppInstallUtils;
import com.dorridex.mytour.Utils.LogUtil;

import java.net.URISyntaxException;

class MapNavigationListener implements View.OnClickListener {
    final LifeAnswerAdapter owner;

    final LifeDetailHelp help;

    final int position;

    MapNavigationListener(LifeAnswerAdapter owner, LifeDetailHelp help, int position){
        this.owner = owner;
        this.help = help;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        // Access passes when the stored user id equals either the request owner's id or this
        // answer's author id, compared as strings.
        if ((owner.userId + "").equals(help.detailBean.getUserid()) || owner.answers.get(position).getUserid().equals(owner.userId + "")) {
            // In both branches the origin uses the request's lat, lng and address, and the
            // destination uses the answer's end_lat, end_lng and end_address.
            if (AppInstallUtils.isAppInstalled(owner.context, "com.baidu.BaiduMap")) {
                //路线规划
                try {
                    // If Intent.getIntent throws URISyntaxException, nothing is opened.
                    intent = Intent.getIntent("intent://map/direction?"
                            +"origin=latlng:"+help.detailBean.getLat()+","
                                +help.detailBean.getLng()+"|name:"+ help.detailBean.getAddress()
                            +"&destination=latlng:"+owner.answers.get(position).end_lat
                            +","+owner.answers.get(position).end_lng+"|name:"
                                +owner.answers.get(position).end_address+""
                            +"&mode=driving&origin_region="
                            +"&destination_region="
                            +"&src="+owner.context.getResources().getString(R.string.app_name)+"#Intent;"
                            +"scheme=bdapp;"
                            +"package=com.baidu.BaiduMap;end");
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                    return;
                }
            } else {
                // Without the app, the same route is requested as an HTML page that the default
                // VIEW handler opens.
                Uri uri = Uri.parse("http://api.map.baidu.com/direction?" +
                        "origin=latlng:" + help.detailBean.getLat() + "," + help.detailBean.getLng() + "|name:"
                        + help.detailBean.getAddress() + "&destination=latlng:" + owner.answers.get(position).end_lat + ","
                        + owner.answers.get(position).end_lng + "|name:" + owner.answers.get(position).end_address
                        + "&mode=driving"
                        + "&region=上海"
                        + "&output=html"
                        + "&src=" + owner.context.getResources().getString(R.string.app_name));
                LogUtil.error(uri.toString());
                intent = new Intent("android.intent.action.VIEW", uri);
            }
            // The intent is non-null here, because the URI parse failure path returned early.
            owner.context.startActivity(intent);
        } else {
            // Shown to anyone other than the request owner or the answer author; nothing is
            // opened.
            Toast.makeText(owner.context, "对不起，您不能进入他人求助方案列表详情", Toast.LENGTH_SHORT).show();
        }
    }
}
