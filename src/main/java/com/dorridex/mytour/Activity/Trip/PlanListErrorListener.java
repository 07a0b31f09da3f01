/*
 * Volley error callback for the plan-list request; the failure is accepted and ignored, so the
 * current list stays as it was.
 */
package com.dorridex.mytour.Activity.Trip;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 计划列表错误回调
 */
class PlanListErrorListener implements Response.ErrorListener {
    final GrabMenuN activity;

    PlanListErrorListener(GrabMenuN activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
