/*
 * Ends an OrderHandleL pull-to-refresh: the background step only sleeps about one second, then
 * onPostExecute calls handleL.listView.onRefreshComplete on the UI thread. An interrupted sleep
 * just ends early.
 */
package com.dorridex.mytour.Fragment.Order.Life;

import android.os.AsyncTask;

class HandleLRefreshTask extends AsyncTask<Void, Void, Void> {
    final OrderHandleL handleL;

    HandleLRefreshTask(OrderHandleL handleL) {
        this.handleL = handleL;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            Thread.sleep(1000);

        } catch (InterruptedException e) {
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        handleL.listView.onRefreshComplete();
    }
}
