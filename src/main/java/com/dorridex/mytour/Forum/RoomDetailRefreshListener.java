/*
 * Drives pull-up paging on the room reply list; pulling down does nothing.
 */
package com.dorridex.mytour.Forum;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RoomDetailRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final RoomDetail detail;

    RoomDetailRefreshListener(RoomDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        // The counter is bumped before loading, so from page n the request is for n+1; the task
        // then ends the spinner whatever the load returns.
        this.detail.page++;
        this.detail.loadPage(this.detail.page);
        new RoomDetailRefreshTask(this.detail).execute();

    }
}
