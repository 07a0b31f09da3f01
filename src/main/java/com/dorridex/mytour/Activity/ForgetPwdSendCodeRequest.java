/*
 * A Volley string request whose only form parameters are the mobile number, read from phoneEdit
 * when the body is built, and a fixed typeid of 2. Unlike ForgetPwdPincodeRequest, it sends no
 * code.
 */
package com.dorridex.mytour.Activity;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class ForgetPwdSendCodeRequest extends StringRequest {
    final ForgetPwd forgetPwd;

    ForgetPwdSendCodeRequest(ForgetPwd forgetPwd, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.forgetPwd = forgetPwd;
    }

    protected Map<String, String> getParams() {
        HashMap params = new HashMap();
        params.put("mobile", this.forgetPwd.phoneEdit.getText().toString());
        params.put("typeid", "2");
        return params;
    }
}
