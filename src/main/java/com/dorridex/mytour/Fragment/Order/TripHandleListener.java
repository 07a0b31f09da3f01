/*
 * Click handler for the trip handle tab: every click creates an OrderHandleT, keeps it in
 * FragTrip.handleFrag and shows it through switchFragment.
 */
package com.dorridex.mytour.Fragment.Order;

import android.view.View;

import com.dorridex.mytour.Fragment.Order.Travel.OrderHandleT;

class TripHandleListener implements View.OnClickListener {
    final FragTrip trip;
    TripHandleListener(FragTrip t){
        this.trip = t;
    }
    @Override
    public void onClick(View view) {
        trip.handleFrag = new OrderHandleT();
        trip.switchFragment(trip.handleFrag);
    }
}
