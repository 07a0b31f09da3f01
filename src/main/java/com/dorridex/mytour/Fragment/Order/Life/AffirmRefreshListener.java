/*
 * Handles pull-down and pull-up on the OrderAffirm list the same way, by starting a new
 * AffirmRefreshTask for that fragment.
 */
package com.dorridex.mytour.Fragment.Order.Life;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AffirmRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final OrderAffirm fragment;

    AffirmRefreshListener(OrderAffirm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> lvOrderListView) {
        AffirmRefreshTask task = new AffirmRefreshTask(fragment);
        task.execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> lvOrderListView) {
        // A new task is built each time, because an AsyncTask instance can run only once.
        AffirmRefreshTask task = new AffirmRefreshTask(fragment);
        task.execute();
    }
}
