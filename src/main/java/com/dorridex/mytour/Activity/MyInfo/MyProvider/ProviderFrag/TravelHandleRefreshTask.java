/*
 * Waits one second on a background thread, then on the main thread stops the fragment's
 * pull-to-refresh animation, redraws its adapter and reselects the first visible row.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.os.AsyncTask;
import android.widget.ListView;

/**
 * Ends the refresh indicator after a fixed one-second wait, however long the network reply takes.
 */
class TravelHandleRefreshTask extends AsyncTask<Void, Void, Void> {
    final PLOrderHandleT fragment;

    TravelHandleRefreshTask(PLOrderHandleT fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // An interrupt just ends the wait early.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // Do nothing
        }
        return null;
    }
    @Override
    protected void onPostExecute(Void result) {
        // Runs on the main thread, so the list view can be touched here.
        fragment.listView.onRefreshComplete();
        // The adapter redraws from whatever rows the fragment holds at this moment.
        fragment.adapter.notifyDataSetChanged();
        // getRefreshableView returns the wrapped list, and the cast exposes it as a ListView for
        // the selection calls.
        ListView listView_real=(ListView)fragment.listView.getRefreshableView();
        // keep the current scroll position after refreshing
        listView_real.setSelection(listView_real.getFirstVisiblePosition());
    }
}
