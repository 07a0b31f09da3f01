/*
 * Pull-to-refresh handler for the finished-orders list. Pulling down reloads the first page and
 * pulling up loads the next; each gesture then starts an OrderFinishRefreshTask.
 */
package com.dorridex.mytour.Fragment.Order.Travel;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OrderFinishRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{
    final OrderFinishT fragment;
    OrderFinishRefreshListener(OrderFinishT par){
        this.fragment=par;
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        //加载第一页数据
        fragment.loadFirstPage();
        new OrderFinishRefreshTask(fragment).execute();  //设置刷新任务
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        // pageNumber goes up before loading, so a pull-up from page 1 requests page 2.
        fragment.pageNumber++;
        fragment.loadPage(fragment.pageNumber);  //设置加载下一页的数据等
        new OrderFinishRefreshTask(fragment).execute();

    }
}
