/*
 * Handles Volley errors by ignoring every one, so a failed request gives no UI feedback. The
 * activity field is not read.
 */
package com.dorridex.mytour.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NoOpErrorListener implements Response.ErrorListener{
    final BaseActivity activity;

    NoOpErrorListener(BaseActivity activity){
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
