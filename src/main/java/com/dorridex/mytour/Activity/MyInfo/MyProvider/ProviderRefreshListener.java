/*
 * Turns pull gestures on the provider list into page loads. A pull down restarts at page 1; a pull
 * up asks for the next page.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ProviderRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ProviderDesign design;

    ProviderRefreshListener(ProviderDesign design) {
        super();
        this.design = design;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Page and hasMore are reset before loading, so the first-page load starts from a clean
        // state.
        design.page = 1;
        design.hasMore = true;
        design.loadOrders(1);
        // The refresh indicator is ended after the one-second delay, whether or not the load has
        // answered yet.
        new RefreshTask(design).execute(new Void[0]);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        design.page += 1;
        design.loadOrders(0);
        new RefreshTask(design).execute(new Void[0]);
    }
}
