/*
 * Ends the pull-to-refresh animation on the room list after a fixed one-second wait.
 */
package com.dorridex.mytour.Forum;

import android.os.AsyncTask;

class RoomDetailRefreshTask extends AsyncTask<Void, Void, Void> {
    final RoomDetail detail;

    RoomDetailRefreshTask(RoomDetail detail) {
        this.detail = detail;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // Waits on a background thread; an interrupt only ends the wait early, and
            // onPostExecute still runs on the UI thread.
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        this.detail.refreshList.onRefreshComplete();
    }
}
