/*
 * Click handler for the empty-list row: it copies the navigation screen's city into the trip way
 * as its target city, then opens WayAddPack with the current days string and that trip way as
 * extras.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.content.Intent;
import android.view.View;

class WayAddEmptyClickListener implements View.OnClickListener {
    final WayLineAdapter adapter;

    WayAddEmptyClickListener(WayLineAdapter adapter) {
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
