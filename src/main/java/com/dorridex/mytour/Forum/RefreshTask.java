/*
 * Waits one second off the main thread, then in onPostExecute tells the TravelDetail list that its
 * refresh is complete.
 */
package com.dorridex.mytour.Forum;

import android.os.AsyncTask;

class RefreshTask extends AsyncTask<Void, Void, Void> {
    final TravelDetail detail;

    RefreshTask(TravelDetail detail) {
        this.detail = detail;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Short pause before the pull-to-refresh indicator is closed
        try {
            Thread.sleep(1000L);
            return null;
        } catch (InterruptedException e) {
            // An interrupted sleep ends the wait early without raising an error.
            return null;
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        this.finishRefresh(result);
    }

    protected void finishRefresh(Void result) {
        this.detail.listView.onRefreshComplete();
    }
}
