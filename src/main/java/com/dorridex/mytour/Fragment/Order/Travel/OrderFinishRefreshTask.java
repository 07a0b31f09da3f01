/*
 * Ends OrderFinishT's pull-to-refresh animation about one second after it starts, whenever the
 * network reply arrives. The sleep runs off the UI thread, and onRefreshComplete then runs on it
 * in onPostExecute.
 */
package com.dorridex.mytour.Fragment.Order.Travel;

import android.os.AsyncTask;

/**
 * 刷新任务
 */
class OrderFinishRefreshTask extends AsyncTask<Void, Void, Void> {
    final OrderFinishT fragment;

    OrderFinishRefreshTask(OrderFinishT fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return delayOneSecond(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        finishRefresh(result);
    }

    protected Void delayOneSecond(Void... params) {
        try {
            // An interrupt only shortens the wait; it is swallowed and completion still follows.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }

        return null;
    }

    protected void finishRefresh(Void result) {
        fragment.listView.onRefreshComplete();
    }
}
