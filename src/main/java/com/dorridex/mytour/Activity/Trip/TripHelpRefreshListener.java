/*
 * Pull-down reloads page 1 with TripHelp's current order, and pull-up advances page and fetches
 * that page. Both start a TripHelpRefreshTask, which stops the refresh indicator after a second
 * whether or not the request has returned.
 */
package com.dorridex.mytour.Activity.Trip;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TripHelpRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final TripHelp tripHelp;

    TripHelpRefreshListener(TripHelp tripHelp) {
        this.tripHelp = tripHelp;
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView){
        tripHelp.loadFirstPage(tripHelp.order);
        new TripHelpRefreshTask(tripHelp).execute();//刷新
    }
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView){
        // Increments first, so after page 1 the first pull-up requests page 2.
        tripHelp.page++;
        tripHelp.loadMoreTrips(tripHelp.page, tripHelp.order);
        new TripHelpRefreshTask(tripHelp).execute();
    }
}
