/*
 * Connects the pull-to-refresh list on TravelDetail to its loaders. Pulling down reloads the
 * detail and pulling up asks for the next page; both start a RefreshTask that closes the
 * indicator.
 */
package com.dorridex.mytour.Forum;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DetailRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final TravelDetail detail;

    DetailRefreshListener(TravelDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.detail.loadDetail();
        new RefreshTask(this.detail).execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // page is advanced before loadPage runs, so the request names the next page. For example,
        // page 1 becomes a request for page 2.
        this.detail.page++;
        this.detail.loadPage(this.detail.page);
        new RefreshTask(this.detail).execute();
    }
}
