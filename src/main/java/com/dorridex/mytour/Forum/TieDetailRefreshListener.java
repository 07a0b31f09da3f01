/*
 * Pull-up paging for a post's reply list on TieDetail: each pull advances page, requests that page
 * of replies and starts TieDetailRefreshTask. Pulling down does nothing.
 */
package com.dorridex.mytour.Forum;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TieDetailRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final TieDetail detail;

    TieDetailRefreshListener(TieDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Incremented first, so from page n the request is for n+1.
        this.detail.page++;
        this.detail.loadReplies(this.detail.page);
        new TieDetailRefreshTask(this.detail).execute();

    }
}
