/*
 * Pages the life-message list. Pulling down resets the activity to page 1 with hasMore set and
 * loads again, while pulling up advances the page counter and loads. Each pull also starts a
 * LifeMsgRefreshTask.
 */
package com.dorridex.mytour.Fragment.Msg;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LifeMsgRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
  final LifeMsgActivity activity;

  LifeMsgRefreshListener(LifeMsgActivity activity2) {
    this.activity = activity2;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
    this.activity.page = 1;
    this.activity.hasMore = true;
    this.activity.loadMessages(1);
    new LifeMsgRefreshTask(this.activity).execute(new Void[0]);
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
    // The counter advances before loadMessages is called, so from page 1 a pull-up leaves it at 2.
    this.activity.page++;
    this.activity.loadMessages(0);
    new LifeMsgRefreshTask(this.activity).execute(new Void[0]);
  }
}
