/*
 * Volley error callback for the detail screen's refresh request. Whatever the error, it only shows
 * a network-error toast using the application context.
 */
package com.dorridex.mytour.Activity.Life;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RefreshErrorListener implements Response.ErrorListener {
    final LifeDetailHelp helper;

    RefreshErrorListener(LifeDetailHelp help) {
        helper = help;
    }

    public void onErrorResponse(VolleyError error) {
        Toast.makeText(helper.getApplicationContext(), "网络错误", Toast.LENGTH_SHORT).show();
    }
}
