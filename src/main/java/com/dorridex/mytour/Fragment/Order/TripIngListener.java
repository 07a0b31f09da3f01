/*
 * Click handler for the trip ing tab: every click creates an OrderIngT, keeps it in
 * FragTrip.ingFrag and shows it through switchFragment.
 */
package com.dorridex.mytour.Fragment.Order;

import android.view.View;

import com.dorridex.mytour.Fragment.Order.Travel.OrderIngT;

class TripIngListener implements View.OnClickListener {
    final FragTrip trip;
    TripIngListener(FragTrip t){
        this.trip = t;
    }
    @Override
    public void onClick(View view) {
        trip.ingFrag = new OrderIngT();
        trip.switchFragment(trip.ingFrag);
    }
}
