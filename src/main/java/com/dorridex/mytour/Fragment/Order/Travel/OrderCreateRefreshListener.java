/*
 * Reacts to the two pull gestures on the created-orders list. Pulling down reloads page one.
 * Pulling up advances the fragment's page counter and requests that page. Both then start an
 * OrderCreateRefreshTask.
 */
package com.dorridex.mytour.Fragment.Order.Travel;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OrderCreateRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final OrderCreateT fragment;

    OrderCreateRefreshListener(OrderCreateT fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadFirstPage();
        new OrderCreateRefreshTask(fragment).execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The counter is advanced before the request is sent, so it stays advanced even if that
        // page never loads.
        fragment.pageNumber++;
        fragment.loadPage(fragment.pageNumber);
        new OrderCreateRefreshTask(fragment).execute();
    }
}
