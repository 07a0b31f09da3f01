/*
 * Receives Volley request failures for PayActivity and ignores them, so nothing on screen changes.
 */
package com.dorridex.mytour.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PayErrorListener implements Response.ErrorListener {
    final PayActivity activity;

    PayErrorListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    public void onErrorResponse(VolleyError error) {
    }
}
