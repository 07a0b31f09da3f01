/*
 * Click handler for the trip create tab: every click creates an OrderCreateT, stores it in
 * FragTrip.createFrag and shows it through switchFragment.
 */
package com.dorridex.mytour.Fragment.Order;

import android.view.View;

import com.dorridex.mytour.Fragment.Order.Travel.OrderCreateT;

class TripCreateListener implements View.OnClickListener {
    final FragTrip trip;
    TripCreateListener(FragTrip t){
        this.trip = t;
    }
    @Override
    public void onClick(View view) {
        trip.createFrag = new OrderCreateT();
        trip.switchFragment(trip.createFrag);
    }
}
