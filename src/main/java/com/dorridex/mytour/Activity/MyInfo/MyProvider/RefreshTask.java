/*
 * Runs on an AsyncTask: the sleep happens on a worker thread, then onPostExecute runs
 * finishRefresh on the UI thread.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.os.AsyncTask;
import android.widget.ListView;

// Waits one second, then ends the pull-to-refresh and keeps the list position.
class RefreshTask extends AsyncTask<Void, Void, Void> {
    final ProviderDesign design;

    RefreshTask(ProviderDesign design) {
        this.design = design;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return waitSecond(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        finishRefresh(result);
    }

    /**
     * Runs on the UI thread, which is why it may touch the list views.
     */
    protected void finishRefresh(Void result) {
        design.listView.onRefreshComplete();
        design.adapter.notifyDataSetChanged();
        ListView listView = (ListView) design.listView.getRefreshableView();
        // Selecting the first visible row again keeps the scroll position after the data change.
        listView.setSelection(listView.getFirstVisiblePosition());
    }

    protected Void waitSecond(Void... params) {
        try {
            // An interruption just ends the wait early and returns null, as on normal completion.
            Thread.sleep(1000L);
            return null;
        } catch (InterruptedException e) {
        }
        return null;
    }
}
