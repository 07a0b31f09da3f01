/*
 * Pull handler for RoomFragment's list in section "4": pulling down requests the first page with
 * the current sort and resets page to 1, pulling up advances page and requests it; both then start
 * a RefreshTask on the list.
 */
package com.dorridex.mytour.Fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.Fragment.Order.Forum.RefreshTask;

class RoomRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>
{
    final RoomFragment fragment;

    RoomRefreshListener(RoomFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        fragment.requestFirstPage("roomlist",
                ApiUrls.forumTopicListUrl, fragment.sortField, fragment.sortOrder4, "4");
        fragment.page = 1;
        new RefreshTask(fragment, fragment.listView).execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // Advanced before the request, so after the first page the first pull-up asks for page 2.
        fragment.page++;
        fragment.requestPage("roomlist", ApiUrls.forumTopicListUrl,
                fragment.page, fragment.sortField, fragment.sortOrder4, "4");
        new RefreshTask(fragment, fragment.listView).execute();
    }
}
