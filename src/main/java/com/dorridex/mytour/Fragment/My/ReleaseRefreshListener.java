/*
 * Pull-to-refresh wiring for MyRelease, matching HelpRefreshListener. Pulling down reloads page
 * one and pulling up loads the next page, both from userHelpTravelListUrl under the key
 * "myrelease", and each is followed by a one-second ListLoadTask.
 */
package com.dorridex.mytour.Fragment.My;

import android.widget.ListView;

import com.dorridex.mytour.config.ApiUrls;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ReleaseRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MyRelease owner;

    ReleaseRefreshListener(MyRelease owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.loadFirstPage("myrelease", ApiUrls.userHelpTravelListUrl);
        new ListLoadTask(owner, owner.listView).execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // page is incremented before loadPage reads it, so the request asks for the new page; for
        // example, 1 becomes 2.
        owner.page++;
        owner.loadPage("myrelease", ApiUrls.userHelpTravelListUrl, owner.page);
        new ListLoadTask(owner, owner.listView).execute();
    }
}
