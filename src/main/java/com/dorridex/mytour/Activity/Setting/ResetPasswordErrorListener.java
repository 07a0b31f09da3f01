/*
 * Volley error callback for the password-reset POST; its handler body is empty, so a failed reset
 * changes nothing on screen.
 */
package com.dorridex.mytour.Activity.Setting;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ResetPasswordErrorListener implements Response.ErrorListener {
    final FindPwd activity;

    ResetPasswordErrorListener(FindPwd activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
