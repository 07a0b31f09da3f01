/*
 * Ends an OrderAffirm pull-to-refresh: doInBackground only sleeps about one second off the UI
 * thread, then onPostExecute, back on the UI thread, calls affirm.listView.onRefreshComplete.
 */
package com.dorridex.mytour.Fragment.Order.Life;

import android.os.AsyncTask;

class AffirmRefreshTask extends AsyncTask<Void, Void, Void> {
    final OrderAffirm affirm;

    AffirmRefreshTask(OrderAffirm affirm) {
        this.affirm = affirm;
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
        affirm.listView.onRefreshComplete();
    }
}
