/*
 * Volley string request for RegisterActivity that sends the activity's phone as its single form
 * field, mobile.
 */
package com.dorridex.mytour;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class RegisterRequest extends StringRequest {
    final RegisterActivity activity;

    RegisterRequest(RegisterActivity registerActivity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = registerActivity;
    }

    /**
     * Volley calls this when it builds the request body, so the value of activity.phone at that
     * moment is sent; only methods that carry a body, such as POST, send it.
     */
    protected Map<String, String> getParams() {
        Map<String, String> hashMap = new HashMap();
        hashMap.put("mobile", this.activity.phone);
        return hashMap;
    }
}
