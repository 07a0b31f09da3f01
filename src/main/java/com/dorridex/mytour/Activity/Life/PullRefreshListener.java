/*
 * Handles both pull gestures on the answer list. Pulling down calls helper.loadAnswers and pulling
 * up loads the next page, and both then start a LifeDetailRefreshTask.
 */
package com.dorridex.mytour.Activity.Life;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final LifeDetailHelp helper;

	PullRefreshListener(LifeDetailHelp helper) {
		this.helper = helper;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		helper.loadAnswers();
		new LifeDetailRefreshTask(helper).execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// currentPage is advanced before the load, so from page 1 the request asks for page 2.
		helper.currentPage = helper.currentPage + 1;
		helper.loadAnswerPage(helper.currentPage);

		new LifeDetailRefreshTask(helper).execute();
	}
}
