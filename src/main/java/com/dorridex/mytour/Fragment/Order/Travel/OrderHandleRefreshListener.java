/*
 * Turns pull gestures on OrderHandleT's list into requests. Pulling down reloads the first page
 * and pulling up asks for the next; both then start a one-second task that ends the animation.
 */
package com.dorridex.mytour.Fragment.Order.Travel;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OrderHandleRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final OrderHandleT fragment;

    OrderHandleRefreshListener(OrderHandleT fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadFirstPage();

        new OrderHandleRefreshTask(fragment).execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // pageNumber is advanced before the request, so a pull-up from page 1 asks for page 2.
        fragment.pageNumber += 1;
        fragment.loadPage(fragment.pageNumber);

        new OrderHandleRefreshTask(fragment).execute();
    }
}
