/*
 * Pull-to-refresh handler for MyHelp's list. Pulling down reloads page one and pulling up requests
 * the next page, both from userHelpLifeListUrl under the key "myhelp".
 */
package com.dorridex.mytour.Fragment.My;

import android.widget.ListView;

import com.dorridex.mytour.config.ApiUrls;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HelpRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MyHelp owner;

    HelpRefreshListener(MyHelp owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.loadFirstPage("myhelp", ApiUrls.userHelpLifeListUrl);
        new ListLoadTask(owner, owner.listView).execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // page is advanced before the request, so the request asks for the new value; for example,
        // 1 becomes 2.
        owner.page++;
        owner.loadPage("myhelp", ApiUrls.userHelpLifeListUrl, owner.page);
        // ListLoadTask stops the spinner after a fixed second, whether or not the request has
        // finished.
        new ListLoadTask(owner, owner.listView).execute();
    }
}
