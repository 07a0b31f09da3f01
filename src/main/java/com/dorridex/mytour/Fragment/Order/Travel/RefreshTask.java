/*
 * Waits about one second off the UI thread, then on the UI thread tells the fragment's list that
 * its refresh has finished.
 */
package com.dorridex.mytour.Fragment.Order.Travel;

import android.os.AsyncTask;

class RefreshTask extends AsyncTask<Void, Void, Void> {

    final OrderIngT fragment;

    RefreshTask(OrderIngT fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // An interruption is ignored, and the task finishes early.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        fragment.listView.onRefreshComplete();
    }
}
