/*
 * Volley error handler for RegisterActivity's pincode request. It ignores the error, so the
 * activity and its countdown stay as they were.
 */
package com.dorridex.mytour;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PincodeErrorListener implements Response.ErrorListener {
    final RegisterActivity activity;

    PincodeErrorListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    public void onErrorResponse(VolleyError volleyError) {
    }
}
