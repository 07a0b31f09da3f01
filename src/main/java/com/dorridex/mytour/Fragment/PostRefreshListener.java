/*
 * Handles both pull directions on PostFragment's list for the topic list of section "1": pulling
 * down reloads the first page, pulling up asks for the next one, and each then starts a
 * RefreshTask on the list.
 */
package com.dorridex.mytour.Fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.Fragment.Order.Forum.RefreshTask;

class PostRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>
{
    final PostFragment fragment;

    PostRefreshListener(PostFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        fragment.requestFirstPage("postlist",
                ApiUrls.forumTopicListUrl, fragment.sortField,
                fragment.sortOrder3, "1");
        fragment.pageNum = 1;
        new RefreshTask(fragment, fragment.listView).execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // Incremented before the request, so from page 1 the first pull-up fetches page 2.
        fragment.pageNum++;
        fragment.requestPage("postlist",
                ApiUrls.forumTopicListUrl, fragment.pageNum,
                fragment.sortField, fragment.sortOrder3, "1");
        new RefreshTask(fragment, fragment.listView).execute();
    }
}
