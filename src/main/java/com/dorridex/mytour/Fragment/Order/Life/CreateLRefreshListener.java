/*
 * Handles pull gestures on the OrderCreateL list: pulling down reloads the first page with key
 * "OCL" and type 0, pulling up loads the next page, and each also starts a CreateLRefreshTask to
 * end the indicator.
 */
package com.dorridex.mytour.Fragment.Order.Life;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CreateLRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final OrderCreateL createL;

    CreateLRefreshListener(OrderCreateL createL) {
        this.createL = createL;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        createL.loadFirst("OCL",0, createL.orders,createL.listView,createL.adapter);
        new CreateLRefreshTask(createL).execute();
    }
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Advanced first so loadMore receives the next page number, e.g. page 1 becomes a request
        // for page 2.
        createL.page++;
        createL.loadMore("OCL",0, createL.orders,createL.listView,createL.adapter,createL.page);
        new CreateLRefreshTask(createL).execute();
    }
}
