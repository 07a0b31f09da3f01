/*
 * Drives paging for the travel post list (sid "2") on pull gestures, using the fragment's
 * sortField and sortOrder5. Pulling down requests the first page and resets page to 1; pulling up
 * increments page and requests that page.
 */
package com.dorridex.mytour.Fragment;

import android.widget.ListView;

import com.dorridex.mytour.Fragment.Order.Forum.RefreshTask;
import com.dorridex.mytour.config.ApiUrls;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TravelPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final TravelFragment fragment;

    TravelPullRefreshListener(TravelFragment travelfragment) {
        super();
        fragment = travelfragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        fragment.requestFirstPage("postlist", ApiUrls.forumTopicListUrl, fragment.sortField, fragment.sortOrder5, "2");
        fragment.page = 1;
        (new RefreshTask(fragment, fragment.listView)).execute(new Void[0]);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        // page is raised before the request, so with page 1 the next pull-up asks for page 2. Each
        // gesture also runs a RefreshTask on listView.
        fragment.page = fragment.page + 1;
        fragment.requestPage("postlist", ApiUrls.forumTopicListUrl, fragment.page, fragment.sortField, fragment.sortOrder5, "2");
        (new RefreshTask(fragment, fragment.listView)).execute(new Void[0]);
    }
}
