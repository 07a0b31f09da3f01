/*
 * Drives paging for PayTrade's pull-to-refresh list: pulling down reloads page 1, pulling up
 * requests the next page, and each pull starts a RefreshTask that closes the indicator after one
 * second.
 */
package com.dorridex.mytour.Activity.MyInfo.Wallet;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TradeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final PayTrade trade;

    TradeRefreshListener(PayTrade trade) {
        this.trade = trade;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        trade.page = 1;
        trade.loadPage(trade.page);//异步加载新数据
        new RefreshTask(trade).execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        trade.page++;
        trade.loadPage(trade.page);//异步加载更多数据
        new RefreshTask(trade).execute();
    }
}
