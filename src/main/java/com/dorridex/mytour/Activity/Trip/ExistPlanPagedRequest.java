/*
 * Builds the POST form for one page of existing plans. It sends the stored user id and token plus
 * a page number fixed when the request is created.
 */
package com.dorridex.mytour.Activity.Trip;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class ExistPlanPagedRequest extends StringRequest {
    final ExistPlan plan;
    final int page;

    ExistPlanPagedRequest(ExistPlan plan, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, int page) {
        super(method, url, listener, errorListener);
        this.plan = plan;
        // Fixed at construction, so later changes to ExistPlan.page do not change what this
        // request asks for.
        this.page = page;
    }

    // 重写getParams()自定义请求参数
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        // With nothing stored, userid is sent as "0" and token as an empty string.
        map.put("userid", "" + plan.prefs.getInt("userid", 0));
        map.put("token", plan.prefs.getString("token", ""));
        map.put("page", "" + page);
        return map;
    }
}
