/*
 * Volley error callback for the feedback POST; its handler body is empty, so a failed request
 * changes nothing on screen.
 */
package com.dorridex.mytour.Activity.Setting;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FeedBackErrorListener implements Response.ErrorListener {
    final FeedBack activity;

    FeedBackErrorListener(FeedBack activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
