/*
 * Volley error handler for a RegisterActivity request. The error is ignored, leaving the countdown
 * and form unchanged.
 */
package com.dorridex.mytour;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RegisterErrorListener implements Response.ErrorListener {
    final RegisterActivity activity;

    RegisterErrorListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    public void onErrorResponse(VolleyError volleyError) {
    }
}
