/*
 * Click handler for the row after the last line item; it sets the trip way's target city from the
 * screen's city, then starts WayAddPack with the days string and the trip way under WaListimp.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.content.Intent;
import android.view.View;

class WayAddFooterClickListener implements View.OnClickListener {
    final WayLineAdapter adapter;

    WayAddFooterClickListener(WayLineAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent1 = new Intent(adapter.wayNavigation, WayAddPack.class);
        adapter.wayNavigation.tripWay.setTocity(adapter.wayNavigation.city);
        intent1.putExtra("days", adapter.wayNavigation.days);
        intent1.putExtra("WaListimp", adapter.wayNavigation.tripWay);
        adapter.wayNavigation.startActivity(intent1);
    }
}
