/*
 * Ends a pull-to-refresh gesture after a fixed pause. doInBackground sleeps about one second off
 * the main thread, then onPostExecute tells the list to close its refresh indicator.
 */
package com.dorridex.mytour.Fragment.Order.Forum;

import android.os.AsyncTask;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 下拉刷新Task
 */
 public class RefreshTask extends AsyncTask<Void, Void, Void> {
    final ForumBaseFragment fragment;
    PullToRefreshListView listView;
     public RefreshTask(ForumBaseFragment fragment, PullToRefreshListView listView){
         this.fragment=fragment;
         this.listView=listView;
     }

    @Override
    protected Void doInBackground(Void... params) {
        return refreshDelay(params);
    }

    @Override
    protected void onPostExecute(Void avoid) {
        finishRefresh(avoid);
    }

    protected Void refreshDelay(Void... params) {
        //等待一秒后再结束刷新
        try {
            // An interrupt cuts the wait short, but the refresh is still completed.
            Thread.sleep(1000);
        } catch (InterruptedException e1) {
        }
        return null;
    }

    protected void finishRefresh(Void avoid) {
        listView.onRefreshComplete();
    }
}
