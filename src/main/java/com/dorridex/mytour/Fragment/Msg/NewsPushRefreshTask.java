/*
 * Fetches nothing. After the sleep in doInBackground, onPostExecute runs on the UI thread, stops
 * the pull indicator of fragment.listView, and redraws the rows from whatever items the fragment
 * already holds.
 */
package com.dorridex.mytour.Fragment.Msg;

import android.os.AsyncTask;

/**
 * Waits about one second off the UI thread, then ends the refresh indicator and redraws the list.
 */
class NewsPushRefreshTask extends AsyncTask<Void, Void, Void> {
    final NewsPushFrag fragment;

    NewsPushRefreshTask(NewsPushFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // An interrupt cuts the wait short, and the completion still runs.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        fragment.listView.onRefreshComplete();
        fragment.adapter.notifyDataSetChanged();
    }
}
