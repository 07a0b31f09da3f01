/*
 * Volley error callback bound to a ForgetPwd screen that, on any request failure, dismisses the
 * loading dialog and shows a short network-error toast.
 */
package com.dorridex.mytour.Activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorridex.mytour.view.LoadingDialog;

class ForgetPwdResetErrorListener implements com.android.volley.Response.ErrorListener {
    final ForgetPwd forgetPwd;
    ForgetPwdResetErrorListener(ForgetPwd forgetPwd) {
        super();
        this.forgetPwd = forgetPwd;
    }

    public void onErrorResponse(VolleyError error) {
        LoadingDialog.dismiss();
        Toast.makeText(forgetPwd, "网络错误", Toast.LENGTH_SHORT).show();
    }
}
