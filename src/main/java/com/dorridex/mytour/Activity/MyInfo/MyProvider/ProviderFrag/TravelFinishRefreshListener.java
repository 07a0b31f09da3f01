/*
 * Maps PLOrderFinishT's pull gestures to page loads. Pull-down resets paging and calls
 * loadPage(1), while pull-up advances page and calls loadPage(0); both then start a
 * FinishRefreshTask.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TravelFinishRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final PLOrderFinishT fragment;

    TravelFinishRefreshListener(PLOrderFinishT fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        // Pull-down restarts paging at page 1 and re-allows loading more before the request is
        // sent.
        fragment.page=1;
        fragment.hasMore=true;
        fragment.loadPage(1);
        new FinishRefreshTask(fragment).execute();
    }
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up advances the page counter first, so the request asks for the next page.
        fragment.page++;
        // The argument here is 0, against 1 on pull-down.
        fragment.loadPage(0);
        new FinishRefreshTask(fragment).execute();
    }
}
