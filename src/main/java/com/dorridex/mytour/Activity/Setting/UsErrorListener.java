/*
 * Volley error callback for the Us screen; it keeps the activity reference but does nothing on any
 * error.
 */
package com.dorridex.mytour.Activity.Setting;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UsErrorListener implements Response.ErrorListener {

    final Us usActivity;

    UsErrorListener(Us us) {
        this.usActivity = us;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
