/*
 * Handles pull gestures on the OrderIngL list: pulling down reloads the first page with key "OIL"
 * and type 1, pulling up loads the next page, and each also starts an IngLRefreshTask.
 */
package com.dorridex.mytour.Fragment.Order.Life;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class IngLRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{
    final OrderIngL ingL;

    IngLRefreshListener(OrderIngL ingL) {
        this.ingL = ingL;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        ingL.loadFirst("OIL",1, ingL.orders,ingL.listView,ingL.adapter);
        new IngLRefreshTask(ingL).execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Advanced first so loadMore receives the next page number, e.g. page 1 requests page 2.
        ingL.page++;
        ingL.loadMore("OIL",1, ingL.orders,ingL.listView,ingL.adapter,ingL.page);
        new IngLRefreshTask(ingL).execute();
    }
}
