/*
 * Timer task that stops the pull-to-refresh spinner on MyBaseFragment list screens. The sleep runs
 * on a background thread, and onRefreshComplete runs on the UI thread, as AsyncTask provides for
 * view calls.
 */
package com.dorridex.mytour.Fragment.My;

import android.os.AsyncTask;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Waits about one second off the UI thread, then ends the list's refresh indicator.
 */
class ListLoadTask extends AsyncTask<Void, Void, Void> {
    final MyBaseFragment fragment;
    PullToRefreshListView listView;

    ListLoadTask(MyBaseFragment fragment, PullToRefreshListView listView) {
        this.fragment = fragment;
        this.listView = listView;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        // An interrupt is swallowed, so the spinner simply stops sooner.
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        listView.onRefreshComplete();
    }
}
