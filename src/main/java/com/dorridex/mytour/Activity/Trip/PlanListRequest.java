/*
 * String request for the plan list that sends the activity's shared params map as its form
 * parameters; the detail request uses the same map.
 */
package com.dorridex.mytour.Activity.Trip;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

@SuppressWarnings("AliDeprecation")
class PlanListRequest extends StringRequest {
    final GrabMenuN activity;

    PlanListRequest(GrabMenuN activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    /**
     * Volley calls this while building a POST or PUT body, so params must be filled before the
     * request is dispatched.
     */
    @Override
    protected Map<String, String> getParams() {
        return activity.params;
    }


}
