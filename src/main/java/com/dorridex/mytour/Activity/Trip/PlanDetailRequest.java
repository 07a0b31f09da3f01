/*
 * String request for plan details whose form parameters come from the activity's shared params
 * map, not from the constructor.
 */
package com.dorridex.mytour.Activity.Trip;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * 计划详情请求类
 */
class PlanDetailRequest extends StringRequest {
    final GrabMenuN activity;

    PlanDetailRequest(GrabMenuN activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    /**
     * Volley reads this when it builds a POST or PUT body, so the map's contents at send time, not
     * at construction, are what get sent.
     */
    @Override
    protected Map<String, String> getParams() {
        return activity.params;
    }
}
