package com.dorridex.mytour.Activity.Trip;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class GrabMenuSErrorListener implements Response.ErrorListener {
    final GrabMenuS grabMenuS;

    GrabMenuSErrorListener(GrabMenuS grabmenus) {
        this.grabMenuS = grabmenus;
    }

    /**
     * Volley errors end here with no message and no change to the loading dialog.
     */
    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
