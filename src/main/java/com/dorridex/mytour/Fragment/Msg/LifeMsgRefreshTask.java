/*
 * Waits one second off the main thread, then, on the main thread, ends the list's refresh
 * indicator and redraws the rows from messages.
 */
package com.dorridex.mytour.Fragment.Msg;

import android.os.AsyncTask;

class LifeMsgRefreshTask extends AsyncTask<Void, Void, Void> {
    final LifeMsgActivity activity;

    LifeMsgRefreshTask(LifeMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // An interruption only cuts the wait short; the exception is swallowed.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.listView.onRefreshComplete();
        activity.adapter.notifyDataSetChanged();
    }
}
