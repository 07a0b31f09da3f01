/*
 * Search button handler for WayAddPack. It takes the place name from owner.titleInput and, if the
 * name is non-empty, stores it as owner.poiTitle, runs owner.searchPoi with it and geocodes it
 * within the trip's destination city. An empty field only shows a prompt toast.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.search.geocode.GeoCodeOption;

class SearchClickListener implements View.OnClickListener {
    final WayAddPack owner;

    SearchClickListener(WayAddPack pack) {
        owner = pack;
    }

    @Override
    public void onClick(View v) {
        String strKey = owner.titleInput.getText().toString();
        // Only an exactly empty string is rejected, so a name made only of spaces still goes
        // through.
        if ("".equals(strKey)) {
            Toast.makeText(owner, "请输入景点名称",
                    Toast.LENGTH_LONG).show();
        } else {
            owner.poiTitle = strKey;
            owner.searchPoi(strKey);
            owner.geoCoder.geocode(new GeoCodeOption()
                    .city(owner.tripWay.getTocity())
                    .address(owner.poiTitle));
        }
    }
}
