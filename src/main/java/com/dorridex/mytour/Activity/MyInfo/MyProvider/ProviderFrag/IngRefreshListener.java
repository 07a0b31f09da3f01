/*
 * Drives paging for PROrderIngL's pull-to-refresh list. Pulling down resets to page 1, sets
 * hasMore back to true and loads with mode 1. Pulling up advances pageIndex and loads with mode 0.
 * Both also start an IngRefreshTask, which ends the refresh indicator about a second later.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class IngRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final PROrderIngL fragment;

    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.pageIndex = 1;
        fragment.hasMore = true;
        fragment.loadOrders(1);
        new IngRefreshTask(fragment).execute(new Void[0]);
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.pageIndex += 1;
        fragment.loadOrders(0);
        new IngRefreshTask(fragment).execute(new Void[0]);
    }

    IngRefreshListener(PROrderIngL fragment) {
        this.fragment = fragment;
    }
}
