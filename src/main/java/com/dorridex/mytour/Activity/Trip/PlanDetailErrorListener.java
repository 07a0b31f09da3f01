/*
 * Volley error callback for the plan-detail request; it receives the failure and does nothing with
 * it, so the screen stays unchanged.
 */
package com.dorridex.mytour.Activity.Trip;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 计划详情错误回调
 */
class PlanDetailErrorListener implements Response.ErrorListener {
    final GrabMenuN activity;

    PlanDetailErrorListener(GrabMenuN activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
