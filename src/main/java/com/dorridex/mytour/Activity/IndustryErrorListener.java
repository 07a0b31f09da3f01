package com.dorridex.mytour.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class IndustryErrorListener implements Response.ErrorListener {
    final JobActivity activity;

    IndustryErrorListener(JobActivity jobActivity) {
        this.activity = jobActivity;
    }

    /**
     * Request failures arrive here. Nothing is done, so the screen stays as it was.
     */
    public void onErrorResponse(VolleyError error) {
    }
}
