/*
 * Opens WayAddPack straight from the navigation screen after setting the trip way's target city to
 * the screen's city, passing the current days string and the trip way under the WaListimp key.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.content.Intent;
import android.view.View;

class WayAddPackClickListener implements View.OnClickListener {
    final WayNavigation wayNavigation;

    WayAddPackClickListener(WayNavigation wayNavigation) {
        this.wayNavigation = wayNavigation;
    }

    @Override
    public void onClick(View v) {
        Intent intent1 = new Intent(wayNavigation, WayAddPack.class);
        wayNavigation.tripWay.setTocity(wayNavigation.city);
        intent1.putExtra("days", wayNavigation.days);
        intent1.putExtra("WaListimp", wayNavigation.tripWay);
        wayNavigation.startActivity(intent1);
    }
}
