/*
 * A Volley StringRequest whose form fields are read from the ForgetPwd screen's inputs only when
 * Volley asks for params, so the values sent are those in the fields at send time.
 */
package com.dorridex.mytour.Activity;

import com.android.volley.toolbox.StringRequest;
import com.dorridex.mytour.Utils.Md5Util;

import java.util.HashMap;
import java.util.Map;

class ForgetPwdResetRequest extends StringRequest {
    final ForgetPwd forgetPwd;
    ForgetPwdResetRequest(com.dorridex.mytour.Activity.ForgetPwd forgetPwd, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.forgetPwd = forgetPwd;
    }

    protected Map<String, String> getParams() {
        HashMap params = new HashMap();
        params.put("mobile", this.forgetPwd.phoneEdit.getText().toString());
        params.put("pincode", this.forgetPwd.codeEdit.getText().toString());
        // The MD5 input is the mobile number followed by the password; for example, mobile "123"
        // and password "abc" hash "123abc".
        String password = Md5Util.md5(this.forgetPwd.phoneEdit.getText().toString() + this.forgetPwd.passwordEdit.getText().toString());
        params.put("password", password);
        return params;
    }
}
