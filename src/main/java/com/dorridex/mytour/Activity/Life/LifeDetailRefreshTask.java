/*
 * Ends a pull-to-refresh on the detail screen after a fixed one-second pause. doInBackground
 * sleeps on a worker thread. onPostExecute then runs on the main thread to close the refresh
 * header and redraw the answer adapter.
 */
package com.dorridex.mytour.Activity.Life;

import android.os.AsyncTask;

class LifeDetailRefreshTask extends AsyncTask<Void, Void, Void> {
    final LifeDetailHelp helper;

    LifeDetailRefreshTask(LifeDetailHelp help) {
        super();
        helper = help;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return sleepOneSecond(params);
    }

    protected Void sleepOneSecond(Void... params) {
        try {
            // An interrupt ends the wait early, and the refresh still completes.
            Thread.sleep(1000L);
        } catch (InterruptedException ex) {
        }

        return null;
    }

    protected void onPostExecute(Void result) {
        this.refreshListView(result);
    }

    protected void refreshListView(Void result) {
        helper.listView.onRefreshComplete();
        helper.answerAdapter.notifyDataSetChanged();
    }
}
