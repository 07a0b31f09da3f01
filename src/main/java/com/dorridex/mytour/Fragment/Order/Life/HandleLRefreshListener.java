/*
 * Handles pull gestures on the OrderHandleL list: pulling down reloads the first page with key
 * "OHL" and type 3, pulling up loads the next page, and each also starts a HandleLRefreshTask to
 * end the indicator.
 */
package com.dorridex.mytour.Fragment.Order.Life;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HandleLRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final OrderHandleL handleL;

    HandleLRefreshListener(OrderHandleL handleL) {
        this.handleL = handleL;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        handleL.loadFirst("OHL",3, handleL.orders,handleL.listView,handleL.adapter);
        new HandleLRefreshTask(handleL).execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Advanced first so loadMore receives the next page number, e.g. page 1 becomes a request
        // for page 2.
        handleL.page++;
        handleL.loadMore("OHL",3, handleL.orders,handleL.listView,handleL.adapter,handleL.page);
        new HandleLRefreshTask(handleL).execute();
    }
}
