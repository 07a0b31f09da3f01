/*
 * Ties the pull-to-refresh gestures to LifeHelp: each gesture starts a list request with
 * helper.currentOrder and then runs a LifeListRefreshTask.
 */
package com.dorridex.mytour.Activity.Life;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-down reloads the list; pull-up fetches the next page.
 */
class LifeListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final LifeHelp helper;

    LifeListRefreshListener(LifeHelp help) {
        helper = help;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A reload keeps the current sort order and leaves page as it is.
        helper.loadList(helper.currentOrder);
        (new LifeListRefreshTask(helper)).execute(new Void[0]);
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page is incremented before the request, even if it later fails.
        ++helper.page;
        helper.loadMore(helper.page, helper.currentOrder);
        (new LifeListRefreshTask(helper)).execute(new Void[0]);
    }
}
