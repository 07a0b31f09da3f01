/*
 * Handles pull gestures on the OrderFinishL list: pulling down reloads the first page with key
 * "OFL" and type 9, pulling up loads the next page, and each also starts a FinishLRefreshTask to
 * end the indicator.
 */
package com.dorridex.mytour.Fragment.Order.Life;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FinishLRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{
    final OrderFinishL finishL;

    FinishLRefreshListener(OrderFinishL finishL) {
        this.finishL = finishL;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        finishL.loadFirst("OFL",9, finishL.orders,finishL.listView,finishL.adapter);
        new FinishLRefreshTask(finishL).execute();
    }
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Advanced first so loadMore receives the next page number, e.g. page 1 becomes a request
        // for page 2.
        finishL.page++;
        finishL.loadMore("OFL",9, finishL.orders,finishL.listView,finishL.adapter,finishL.page);
        new FinishLRefreshTask(finishL).execute();
    }
}
