/*
 * Click handler for the life ing tab: every click creates an OrderIngL, keeps it in
 * FragLife.ingFrag and shows it through switchFragment.
 */
package com.dorridex.mytour.Fragment.Order;

import android.view.View;

import com.dorridex.mytour.Fragment.Order.Life.OrderIngL;

class LifeIngListener implements View.OnClickListener {
    final FragLife life;
    LifeIngListener(FragLife l){
        this.life = l;
    }
    @Override
    public void onClick(View view) {
        life.ingFrag = new OrderIngL();
        life.switchFragment(life.ingFrag);
    }
}
