/*
 * Volley error listener for order creation in CompInfo; onErrorResponse ignores the error and
 * shows nothing.
 */
package com.dorridex.mytour.Activity;

import com.android.volley.VolleyError;

class OrderCreateErrorListener implements com.android.volley.Response.ErrorListener {
    final CompInfo compInfo;
    OrderCreateErrorListener(CompInfo compInfo) {
        super();
        this.compInfo = compInfo;
    }

    public void onErrorResponse(VolleyError error) {
    }
}
