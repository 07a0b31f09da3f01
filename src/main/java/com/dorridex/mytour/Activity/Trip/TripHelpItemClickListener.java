/*
 * Opens GrabMenuN for a tapped trip, passing its hid and isHide false. It also records the tapped
 * row in TripHelp.selectedIndex.
 */
package com.dorridex.mytour.Activity.Trip;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorridex.mytour.Bean.Trip.TripBean;

class TripHelpItemClickListener implements AdapterView.OnItemClickListener {
    final TripHelp tripHelp;

    TripHelpItemClickListener(TripHelp tripHelp) {
        this.tripHelp = tripHelp;
    }

    public void onItemClick(AdapterView adapterview, View view, int index, long l) {
        // List positions run one ahead of trips indexes, so position 1 maps to trips.get(0). The
        // stored value also decides whether TripHelp reloads on resume.
        tripHelp.selectedIndex = index - 1;

        Intent intent = new Intent(tripHelp, GrabMenuN.class);
        intent.putExtra("hid",((TripBean)tripHelp.trips.get(index - 1)).getHid());
        intent.putExtra("isHide", false);
        tripHelp.startActivity(intent);

    }
}
