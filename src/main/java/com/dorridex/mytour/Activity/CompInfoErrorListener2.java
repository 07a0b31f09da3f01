package com.dorridex.mytour.Activity;

import com.android.volley.VolleyError;

class CompInfoErrorListener2 implements com.android.volley.Response.ErrorListener {
    final CompInfo compInfo;
    CompInfoErrorListener2(CompInfo compInfo) {
        super();
        this.compInfo = compInfo;
    }

    public void onErrorResponse(VolleyError error) {
    }
}
