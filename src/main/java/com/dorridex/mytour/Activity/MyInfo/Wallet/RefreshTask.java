/*
 * Waits one second on a background thread, then stops PayTrade's pull-to-refresh indicator on the
 * UI thread, whatever the page load returned.
 */
package com.dorridex.mytour.Activity.MyInfo.Wallet;

import android.os.AsyncTask;

//刷新或加载数据的模拟线程
class RefreshTask extends AsyncTask<Void, Void, Void> {

    final PayTrade trade;

    RefreshTask(PayTrade trade) {
        this.trade = trade;
    }

    @Override
    protected Void doInBackground(Void... params) {//后台操作，这里是让线程sleep 1s

        try {
            // An interrupt is swallowed, so onPostExecute still runs and the indicator stops
            // sooner.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {//doInBackground运行后的后续操作

        finishRefresh(aVoid);
    }

    //结束刷新动作
    protected void finishRefresh(Void result) {
        trade.listView.onRefreshComplete();
    }
}
