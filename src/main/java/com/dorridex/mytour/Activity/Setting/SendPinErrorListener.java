/*
 * Volley error callback for the SMS code request; its handler body is empty and does nothing with
 * the error.
 */
package com.dorridex.mytour.Activity.Setting;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SendPinErrorListener implements Response.ErrorListener {
    final FindPwd activity;

    SendPinErrorListener(FindPwd activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
