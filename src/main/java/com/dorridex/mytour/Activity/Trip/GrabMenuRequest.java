/*
 * Builds the form for a grab request from GrabMenu's state: the user id and token stored in
 * menu.sp, plus the selected plan id and host id.
 */
package com.dorridex.mytour.Activity.Trip;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class GrabMenuRequest extends StringRequest {
    final GrabMenu menu;

    GrabMenuRequest(GrabMenu menu, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.menu = menu;
    }

    // 重写getParams()自定义请求参数
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", "" + menu.sp.getInt("userid", 0));
        map.put("token", menu.sp.getString("token", ""));
        // planId and hostId are read when Volley builds the body, so they must be set on GrabMenu
        // before the request is queued.
        map.put("planid", "" + menu.planId);
        map.put("hid", "" + menu.hostId);
        return map;
    }
}
