/*
 * Click handler for the life create tab: every click makes a new OrderCreateL, stores it in
 * FragLife.createFrag and shows it through switchFragment.
 */
package com.dorridex.mytour.Fragment.Order;

import android.view.View;

import com.dorridex.mytour.Fragment.Order.Life.OrderCreateL;

class LifeCreateListener implements View.OnClickListener {
    final FragLife life;
    LifeCreateListener(FragLife l){
        this.life = l;
    }
    @Override
    public void onClick(View view) {
        life.createFrag = new OrderCreateL();
        life.switchFragment(life.createFrag);
    }
}
