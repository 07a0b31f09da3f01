/*
 * Click handler for the life finish tab: every click creates an OrderFinishL, stores it in
 * FragLife.finishFrag and shows it through switchFragment.
 */
package com.dorridex.mytour.Fragment.Order;

import android.view.View;

import com.dorridex.mytour.Fragment.Order.Life.OrderFinishL;

class LifeFinishListener implements View.OnClickListener {
    final FragLife life;
    LifeFinishListener(FragLife l){
        this.life = l;
    }
    @Override
    public void onClick(View view) {
        life.finishFrag = new OrderFinishL();
        life.switchFragment(life.finishFrag);
    }
}
