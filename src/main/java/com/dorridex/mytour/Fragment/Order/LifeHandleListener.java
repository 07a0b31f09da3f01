/*
 * Click handler for the life handle tab: every click creates an OrderHandleL, keeps it in
 * FragLife.handleFrag and shows it through switchFragment.
 */
package com.dorridex.mytour.Fragment.Order;

import android.view.View;

import com.dorridex.mytour.Fragment.Order.Life.OrderHandleL;

class LifeHandleListener implements View.OnClickListener {
    final FragLife life;
    LifeHandleListener(FragLife l){
        this.life = l;
    }
    @Override
    public void onClick(View view) {
        life.handleFrag = new OrderHandleL();
        life.switchFragment(life.handleFrag);
    }
}
