package com.dorridex.mytour.Activity.Trip;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 请求网络失败的回调
 */

class ExistPlanErrorListener implements Response.ErrorListener {
    final ExistPlan plan;

    ExistPlanErrorListener(ExistPlan plan) {
        this.plan = plan;
    }

    /**
     * A failed request shows no message and leaves the list as it was.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
