/*
 * Volley string request that posts the user id and token given to its constructor as form
 * parameters.
 */
package com.dorridex.mytour.Activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class IndustryRequest extends StringRequest {
    final int userId;
    final String token;
    final JobActivity activity;

    /**
     * i and str are passed to Volley as method and URL; i2 and str2 are the user id and token that
     * getParams sends.
     */
    IndustryRequest(JobActivity jobActivity, int i, String str, Response.Listener listener,
            Response.ErrorListener errorListener, int i2, String str2) {
        super(i, str, listener, errorListener);
        this.activity = jobActivity;
        this.userId = i2;
        this.token = str2;
    }

    protected Map<String, String> getParams() {
        Map hashMap = new HashMap();
        // The id becomes text by appending "", so 42 is sent as "42".
        hashMap.put("userid", this.userId + "");
        hashMap.put("token", this.token);
        return hashMap;
    }
}
