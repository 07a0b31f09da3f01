/*
 * Volley string request for login whose form fields come from the phone number and password given
 * at construction, plus the coordinates MainActivity holds.
 */
package com.dorridex.mytour;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dorridex.mytour.Utils.Md5Util;

import java.util.HashMap;
import java.util.Map;

class LoginRequest extends StringRequest {
    final MainActivity activity;
    final String mobile;
    final String password;

    LoginRequest(MainActivity mainActivity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String tel, String pass) {
        super(method, url, listener, errorListener);
        this.activity = mainActivity;
        mobile = tel;
        password = pass;
    }

    /**
     * Volley calls this while building the body. The password is never sent as typed: it is sent
     * as Md5Util.md5 of mobile joined with password. For example, mobile 13800000000 with password
     * abc hashes the string 13800000000abc.
     */
    protected Map<String, String> getParams() {
        Map hashMap = new HashMap();
        hashMap.put("mobile", this.mobile);
        hashMap.put("password", Md5Util.md5(this.mobile + this.password));
        // The coordinates are read when the body is built, not when the request is made. The
        // empty-string prefix turns them into text.
        hashMap.put("lat", "" + this.activity.latitude);
        hashMap.put("lng", "" + this.activity.longitude);
        return hashMap;
    }
}
