/*
 * Builds the POST form for the password reset by reading the activity's input fields when Volley
 * asks for the parameters, not when the request is created.
 */
package com.dorridex.mytour.Activity.Setting;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dorridex.mytour.Utils.Md5Util;

import java.util.HashMap;
import java.util.Map;

class ResetPasswordRequest extends StringRequest {
    final FindPwd activity;

    ResetPasswordRequest(FindPwd activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", activity.phoneInput.getText().toString());
        map.put("pincode", activity.codeInput.getText().toString());
        // The password is sent as the MD5 of the phone text followed by the new password, hashed
        // as one string; both fields are read as typed, without trimming, so the hash depends on
        // the exact text.
        final String md5Pwd = Md5Util.md5(activity.phoneInput.getText().toString() + activity.newPwdInput.getText().toString());
        map.put("password", md5Pwd);
        return map;
    }
}
