/*
 * Ends a pull-to-refresh gesture on ExistPlan's list. It waits one second on a background thread,
 * then calls onRefreshComplete on the UI thread, whether or not the matching network request has
 * finished.
 */
package com.dorridex.mytour.Activity.Trip;

import android.os.AsyncTask;

class ExistPlanLoadTask extends AsyncTask<Void, Void, Void> {
    final ExistPlan plan;

    ExistPlanLoadTask(ExistPlan plan) {
        this.plan = plan;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return sleepOneSecond(voids);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        onRefreshDone(aVoid);
    }

    /**
     * 刷新1s
     */
    protected Void sleepOneSecond(Void... args) {
        try {
            // An interrupt cuts the wait short, but onPostExecute still runs and stops the refresh
            // indicator.
            Thread.sleep(1 * 1000);
        } catch (InterruptedException e) {
            // ignore
        }
        return null;
    }

    // 刷新异步请求回调
    protected void onRefreshDone(Void aVoid) {
        // 停止刷新
        plan.listView.onRefreshComplete();
    }
}
