/*
 * Click handler for the trip finish tab: every click creates an OrderFinishT, keeps it in
 * FragTrip.finishFrag and shows it through switchFragment.
 */
package com.dorridex.mytour.Fragment.Order;

import android.view.View;

import com.dorridex.mytour.Fragment.Order.Travel.OrderFinishT;

class TripFinishListener implements View.OnClickListener {
    final FragTrip trip;
    TripFinishListener(FragTrip t){
        this.trip = t;
    }
    @Override
    public void onClick(View view) {
        trip.finishFrag = new OrderFinishT();
        trip.switchFragment(trip.finishFrag);
    }
}
