/*
 * Volley error listener for a ForgetPwd request. onErrorResponse is empty, so a failed request
 * leaves the screen as it was.
 */
package com.dorridex.mytour.Activity;

import com.android.volley.VolleyError;

class ForgetPwdCodeErrorListener implements com.android.volley.Response.ErrorListener {
    final ForgetPwd forgetPwd;
    ForgetPwdCodeErrorListener(ForgetPwd forgetPwd) {
        super();
        this.forgetPwd = forgetPwd;
    }

    public void onErrorResponse(VolleyError error) {
    }
}
