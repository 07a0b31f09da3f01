/*
 * Finishes a pull-to-refresh on AnswerDetail. It waits one second off the UI thread, then on the
 * UI thread ends the refresh and tells the adapter to redraw; the task itself loads no data.
 */
package com.dorridex.mytour.Activity.Life;

import android.os.AsyncTask;

/**
 * 下拉刷新任务
 */
class RefreshListTask extends AsyncTask<Void, Void, Void> {
    final AnswerDetail activity;

    RefreshListTask(AnswerDetail activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // An interrupt only cuts the wait short and is ignored, so onPostExecute still runs.
            Thread.sleep(1 * 1000);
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
