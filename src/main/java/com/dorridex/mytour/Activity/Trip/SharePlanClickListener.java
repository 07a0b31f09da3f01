/*
 * Starts sharing only once activity.selectedTrip has been set by list parsing or row binding;
 * before that, a toast says no plan is available to share.
 */
package com.dorridex.mytour.Activity.Trip;

import android.view.View;
import android.widget.Toast;

class SharePlanClickListener implements View.OnClickListener {
    final GrabMenuN activity;

    SharePlanClickListener(GrabMenuN activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedTrip != null) {
            activity.share();
        } else {
            Toast.makeText(activity, "暂无帮客提供方案，不能分享", Toast.LENGTH_SHORT).show();
        }
    }
}
