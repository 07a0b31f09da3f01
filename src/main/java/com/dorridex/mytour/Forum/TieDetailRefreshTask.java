/*
 * Loads no data, and the indicator of detail.refreshListView simply ends after the wait. The sleep
 * stays in doInBackground so that the UI thread never blocks, and the view is touched only in
 * onPostExecute.
 */
package com.dorridex.mytour.Forum;

import android.os.AsyncTask;

/**
 * Holds the pull-to-refresh indicator for about one second, then ends it on the UI thread.
 */
class TieDetailRefreshTask extends AsyncTask<Void, Void, Void> {
    final TieDetail detail;

    TieDetailRefreshTask(TieDetail detail) {
        this.detail=detail;
    }

    @Override
    protected Void doInBackground(Void[] params) {
        try {
            // An interrupt ends the wait early, and onPostExecute still runs.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        return null;
    }
    @Override
    protected void onPostExecute(Void result) {
        detail.refreshListView.onRefreshComplete();
    }
}
