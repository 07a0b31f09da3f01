/*
 * Receives failures of the city request and does nothing with them, so a failed request leaves the
 * screen as it was.
 */
package com.dorridex.mytour.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CityErrorListener implements Response.ErrorListener {
    final ListCity listCity;

    CityErrorListener(ListCity listCity) {
        this.listCity = listCity;
    }

    public void onErrorResponse(VolleyError error) {
    }
}
