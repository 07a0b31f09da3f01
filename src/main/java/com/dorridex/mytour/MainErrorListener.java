/*
 * Volley error handler for MainActivity's requests. It logs the error's message and stack trace
 * under tag TAG and changes no state.
 */
package com.dorridex.mytour;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MainErrorListener implements Response.ErrorListener {
    final MainActivity activity;

    MainErrorListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onErrorResponse(VolleyError volleyError) {
        Log.i("TAG", volleyError.getMessage(), volleyError);
    }
}
