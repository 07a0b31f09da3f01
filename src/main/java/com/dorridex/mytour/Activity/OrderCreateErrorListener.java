/*
 * Closes the loading dialog and shows a short "网络错误" toast on the CompInfo screen when a Volley
 * request from that screen fails.
 */
package com.dorridex.mytour.Activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorridex.mytour.view.LoadingDialog;

class OrderCreateErrorListener implements com.android.volley.Response.ErrorListener {
    final CompInfo compInfo;
    OrderCreateErrorListener(CompInfo compInfo) {
        super();
        this.compInfo = compInfo;
    }

    public void onErrorResponse(VolleyError error) {
        LoadingDialog.dismiss();
        Toast.makeText(compInfo, "网络错误", Toast.LENGTH_SHORT).show();
    }
}
