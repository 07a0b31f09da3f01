/*
 * Receives Volley request errors for LifeDetail. The handler body is empty, so a failure shows no
 * message and changes no state.
 */
package com.dorridex.mytour.Activity.Life;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LifeDetailErrorListener implements Response.ErrorListener {

    final LifeDetail lifeDetail;

    LifeDetailErrorListener(LifeDetail lifeDetail) {
        this.lifeDetail = lifeDetail;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
