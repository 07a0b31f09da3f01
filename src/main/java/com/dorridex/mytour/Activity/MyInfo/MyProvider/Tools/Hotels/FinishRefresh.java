/*
 * Sleeps one second on a background thread, then on the UI thread ends the order list's
 * pull-to-refresh animation and refreshes its adapter; each pull in HotelOrderActivity starts one.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Hotels;

import android.os.AsyncTask;

class FinishRefresh extends AsyncTask<Void, Void, Void> {
    final HotelOrderActivity activity;

    FinishRefresh(HotelOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        activity.lvOrderTrip.onRefreshComplete();
        activity.orderTripCAdapter.notifyDataSetChanged();

    }
}
