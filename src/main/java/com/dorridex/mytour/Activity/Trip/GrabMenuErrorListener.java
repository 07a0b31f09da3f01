/*
 * Ignores failures of GrabMenu's grab request: no message appears and the screen stays as it is.
 */
package com.dorridex.mytour.Activity.Trip;

import com.android.volley.Response;
import com.android.volley.VolleyError;

//抢单发生错误
class GrabMenuErrorListener implements Response.ErrorListener {
    final GrabMenu menu;

    GrabMenuErrorListener(GrabMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
