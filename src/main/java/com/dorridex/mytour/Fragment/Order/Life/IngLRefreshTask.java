/*
 * Ends an OrderIngL pull-to-refresh: the background step only sleeps about one second, then
 * onPostExecute calls ingL.listView.onRefreshComplete on the UI thread.
 */
package com.dorridex.mytour.Fragment.Order.Life;

import android.os.AsyncTask;

class IngLRefreshTask extends AsyncTask<Void, Void, Void> {
    final OrderIngL ingL;

    IngLRefreshTask(OrderIngL ingL) {
        this.ingL = ingL;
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
        ingL.listView.onRefreshComplete();
    }
}
