/*
 * Ends a pull-to-refresh after a fixed delay. doInBackground sleeps for one second off the main
 * thread; then onPostExecute, on the main thread, closes the indicator and redraws the list.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.os.AsyncTask;
import android.widget.ListView;

class IngRefreshTask extends AsyncTask<Void, Void, Void> {
    final PROrderIngL fragment;

    @Override
    protected Void doInBackground(Void... params) {
        return simulateLoad(params);
    }

    protected void onPostExecute(Void result) {
        finishRefresh(result);
    }

    protected Void simulateLoad(Void... params) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        return null;
    }

    protected void finishRefresh(Void result) {
        fragment.listView.onRefreshComplete();
        fragment.adapter.notifyDataSetChanged();
        ListView actualListView = (ListView) fragment.listView.getRefreshableView();
        // Reselecting the first visible row keeps the list at the same top row after the redraw.
        actualListView.setSelection(actualListView.getFirstVisiblePosition());
    }

    IngRefreshTask(PROrderIngL fragment) {
        this.fragment = fragment;
    }
}
