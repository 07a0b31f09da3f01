/*
 * Volley error listener for HotCity. onErrorResponse is empty, so a failed request shows nothing
 * and leaves cities unchanged.
 */
package com.dorridex.mytour.Activity;

import com.android.volley.VolleyError;

class HotCityErrorListener implements com.android.volley.Response.ErrorListener {
    final HotCity hotCity;
    HotCityErrorListener(HotCity hotCity) {
        this.hotCity = hotCity;
    }

    public void onErrorResponse(VolleyError error) {
    }
}
