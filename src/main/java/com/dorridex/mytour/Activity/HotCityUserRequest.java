/*
 * A Volley string request that sends the userid and token captured in its constructor as form
 * parameters. Unlike the ForgetPwd requests, it reads nothing from the screen when the body is
 * built.
 */
package com.dorridex.mytour.Activity;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class HotCityUserRequest extends StringRequest {
    final HotCity hotCity;
    final int userId;
    final String token;

    HotCityUserRequest(com.dorridex.mytour.Activity.HotCity hotCity, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, int userId, String token) {
        super(method, url, listener, errorListener);
        this.hotCity = hotCity;
        this.userId = userId;
        this.token = token;
    }

    protected Map<String, String> getParams() {
        HashMap params = new HashMap();
        // The int is turned into a string by concatenation, so 42 is sent as "42".
        params.put("userid", "" + this.userId);
        params.put("token", this.token);
        return params;
    }
}
