/*
 * Builds the form for the existing-plans request from ExistPlan's stored user id and token and its
 * current page.
 */
package com.dorridex.mytour.Activity.Trip;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class ExistPlanRequest extends StringRequest {
    final ExistPlan plan;

    ExistPlanRequest(ExistPlan plan, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.plan = plan;
    }

    // 重写getParams()自定义请求参数
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", "" + plan.prefs.getInt("userid", 0));
        map.put("token", plan.prefs.getString("token", ""));
        // plan.page is read when Volley asks for the body, not when the request is built;
        // ExistPlanPagedRequest instead fixes the page at construction.
        map.put("page", "" + plan.page);
        return map;
    }
}
