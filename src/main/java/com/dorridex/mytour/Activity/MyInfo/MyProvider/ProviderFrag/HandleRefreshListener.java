/*
 * Drives paging for PROrderHandleL's pull-to-refresh list. Pulling down resets to page 1, sets
 * hasMore back to true and loads with mode 1. Pulling up advances pageIndex and loads with mode 0.
 * Both also start a HandleRefreshTask, which ends the refresh indicator about a second later.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HandleRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final PROrderHandleL fragment;

    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.pageIndex = 1;
        fragment.hasMore = true;
        fragment.loadOrders(1);
        new HandleRefreshTask(fragment).execute(new Void[0]);
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.pageIndex += 1;
        fragment.loadOrders(0);
        new HandleRefreshTask(fragment).execute(new Void[0]);
    }

    HandleRefreshListener(PROrderHandleL fragment) {
        this.fragment = fragment;
    }
}
