/*
 * Turns PROrderFinishL's pull gestures into page requests. Pull-down resets pageIndex to 1, sets
 * hasMore true and calls loadOrders(1); pull-up advances pageIndex and calls loadOrders(0). Both
 * also start a LifeOrderRefreshTask, which ends the animation after a second.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final PROrderFinishL owner;
    PullRefreshListener(PROrderFinishL fragment){ owner = fragment; }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.pageIndex = 1;
        owner.hasMore=true;
        owner.loadOrders(1);
        new LifeOrderRefreshTask(owner).execute();
    }
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.pageIndex++;
        owner.loadOrders(0);
        new LifeOrderRefreshTask(owner).execute();
    }
}
