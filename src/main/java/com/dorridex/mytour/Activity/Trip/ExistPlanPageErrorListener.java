/*
 * Ignores failures of the next-page request for existing plans. The list stays as it was, and
 * ExistPlan.page keeps the value it was raised to before the request.
 */
package com.dorridex.mytour.Activity.Trip;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ExistPlanPageErrorListener implements Response.ErrorListener {
    final ExistPlan plan;

    ExistPlanPageErrorListener(ExistPlan plan) {
        this.plan = plan;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
