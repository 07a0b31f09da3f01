/*
 * Tab click handler that builds a fresh FragLife on every click, stores it in MyOrder's
 * lifeFragment and passes it to switchFragment, replacing any earlier instance.
 */
package com.dorridex.mytour.Activity.MyInfo;

import android.view.View;

import com.dorridex.mytour.Fragment.Order.FragLife;

class LifeTabClickListener
        implements View.OnClickListener {
    final MyOrder order;


    LifeTabClickListener(MyOrder aActivity)
    {
        order = aActivity;
    }


    public void onClick(View view)
    {
        order.lifeFragment = new FragLife();
        order.switchFragment(order.lifeFragment);
    }
}
