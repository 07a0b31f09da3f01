/*
 * Drives paging for the meeting list (sid "3") on pull gestures, using the fragment's sortField
 * and sortOrder2. Pulling down requests the first page and resets pageNum to 1; pulling up
 * increments pageNum and requests that page.
 */
package com.dorridex.mytour.Fragment;

import android.widget.ListView;

import com.dorridex.mytour.Fragment.Order.Forum.RefreshTask;
import com.dorridex.mytour.config.ApiUrls;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MeetingPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MeetingFragment fragment;

    MeetingPullRefreshListener(MeetingFragment meetingfragment) {
        super();
        fragment = meetingfragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        fragment.requestFirstPage("meetinglist", ApiUrls.forumTopicListUrl, fragment.sortField, fragment.sortOrder2, "3");
        fragment.pageNum = 1;
        (new RefreshTask(fragment, fragment.listView)).execute(new Void[0]);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        // pageNum is raised before the request, so with pageNum 1 the next pull-up asks for page
        // 2. Each gesture also runs a RefreshTask on listView.
        fragment.pageNum = fragment.pageNum + 1;
        fragment.requestPage("meetinglist", ApiUrls.forumTopicListUrl, fragment.pageNum, fragment.sortField, fragment.sortOrder2, "3");
        (new RefreshTask(fragment, fragment.listView)).execute(new Void[0]);
    }
}
