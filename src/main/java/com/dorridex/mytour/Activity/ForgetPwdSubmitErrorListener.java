/*
 * Volley error listener for a ForgetPwd request. onErrorResponse is empty, so a failed request
 * leaves the screen unchanged.
 */
package com.dorridex.mytour.Activity;

import com.android.volley.VolleyError;

class ForgetPwdSubmitErrorListener implements com.android.volley.Response.ErrorListener {
    final ForgetPwd forgetPwd;
    ForgetPwdSubmitErrorListener(ForgetPwd forgetPwd) {
        super();
        this.forgetPwd = forgetPwd;
    }

    public void onErrorResponse(VolleyError error) {
    }
}
