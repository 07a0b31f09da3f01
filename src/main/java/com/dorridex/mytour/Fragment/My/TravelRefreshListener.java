/*
 * Pull-to-refresh handler for MyTravel. Pulling down reloads page 1, and pulling up requests the
 * next page, both under the "mytour" cache key. Each pull also starts a ListLoadTask on the
 * fragment's list view.
 */
package com.dorridex.mytour.Fragment.My;

import android.widget.ListView;

import com.dorridex.mytour.config.ApiUrls;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TravelRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final MyTravel fragment;

	TravelRefreshListener(MyTravel travel) {
		this.fragment = travel;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadFirstPage("mytour", ApiUrls.userTourListUrl);
		new ListLoadTask(this.fragment, this.fragment.listView).execute(new Void[0]);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The counter is incremented before the request, so from page 1 the first pull-up asks for
		// page 2. A later first-page reply sets it back to 1.
		fragment.page=fragment.page+1;
		fragment.loadPage("mytour", ApiUrls.userTourListUrl, fragment.page);
		new ListLoadTask(this.fragment, this.fragment.listView).execute(new Void[0]);
	}
}
