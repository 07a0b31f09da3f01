/*
 * Pull-to-refresh handler for the trip list. Pulling down reloads from the first page, and pulling
 * up fetches the next page; each pull also starts a ListLoadTask on the owner's list view.
 */
package com.dorridex.mytour.Fragment.My;

import android.widget.ListView;

import com.dorridex.mytour.config.ApiUrls;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RouteRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MyRoute owner;

    RouteRefreshListener(MyRoute owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down restarts from the first page; onDataLoaded sets the page counter back to 1.
        owner.loadFirstPage("myrout", ApiUrls.userTripListUrl);
        new ListLoadTask(owner, owner.listView).execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The counter is advanced before the request so loadPage asks for the following page; for
        // example, after the first page it is 1, and a pull-up requests page 2.
        owner.page++;
        owner.loadPage("myrout", ApiUrls.userTripListUrl, owner.page);
        new ListLoadTask(owner, owner.listView).execute();
    }
}
