/*
 * Refresh-ending timer for OrderCreateT. doInBackground sleeps on a worker thread, and
 * onPostExecute runs on the UI thread, where onRefreshComplete can touch the view.
 */
package com.dorridex.mytour.Fragment.Order.Travel;

import android.os.AsyncTask;

 /**
  * Waits one second off the UI thread, then ends the pull-to-refresh animation. It does not wait
  * for any load to finish.
  */
 class OrderCreateRefreshTask extends AsyncTask<Void,Void,Void> {
    final OrderCreateT fragment;
    OrderCreateRefreshTask(final OrderCreateT fragment){
        this.fragment=fragment;
    }
    @Override
    protected Void doInBackground(Void... params) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // Ignore
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // fragment.listView is read when the task completes, one second after execute, not when
        // the task is created.
        fragment.listView.onRefreshComplete();
    }
 }
