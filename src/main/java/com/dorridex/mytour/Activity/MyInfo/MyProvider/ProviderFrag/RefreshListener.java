/*
 * Updates the fragment's page and hasMore fields on each pull and then calls its loadPage before
 * the refresh task starts.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull handlers for the in-progress order list; each pull starts a new TripOrderRefreshTask.
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final PLOrderIngT fragment;

    RefreshListener(PLOrderIngT fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull down goes back to page 1 and marks more pages as available before loading.
        this.fragment.page = 1;
        this.fragment.hasMore = true;
        this.fragment.loadPage(1);
        new TripOrderRefreshTask(this.fragment).execute(new Void[0]);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        PLOrderIngT current = this.fragment;
        // The counter moves before the task starts, so the task sees the next page, e.g. 2 becomes
        // 3; loadPage gets 0 here and 1 on pull down.
        current.page++;
        this.fragment.loadPage(0);
        new TripOrderRefreshTask(this.fragment).execute(new Void[0]);
    }
}
