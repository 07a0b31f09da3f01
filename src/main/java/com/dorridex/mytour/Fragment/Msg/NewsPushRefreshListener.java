/*
 * Pull-to-refresh handler for the message-center list. It requests the data again through
 * loadNews, then starts a NewsPushRefreshTask built with the same fragment.
 */
package com.dorridex.mytour.Fragment.Msg;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NewsPushRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final NewsPushFrag fragment;

    NewsPushRefreshListener(NewsPushFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadNews();
        NewsPushRefreshTask task = new NewsPushRefreshTask(fragment);
        task.execute();
    }
}
