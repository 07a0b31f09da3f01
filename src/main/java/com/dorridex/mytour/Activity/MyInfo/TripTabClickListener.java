/*
 * Tab click handler that builds a fresh FragTrip on every click, stores it in MyOrder's
 * tripFragment and passes it to switchFragment, replacing any earlier instance.
 */
package com.dorridex.mytour.Activity.MyInfo;

import android.view.View;

import com.dorridex.mytour.Fragment.Order.FragTrip;

class TripTabClickListener
        implements View.OnClickListener {
    final MyOrder order;


    TripTabClickListener(MyOrder aActivity)
    {
        order = aActivity;
    }


    public void onClick(View view)
    {
        order.tripFragment = new FragTrip();
        order.switchFragment(order.tripFragment);
    }
}
