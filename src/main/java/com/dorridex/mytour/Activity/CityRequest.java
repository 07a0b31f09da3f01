/*
 * Volley string request whose form parameters carry the user id and token, read from ListCity's
 * preferences when the request is sent.
 */
package com.dorridex.mytour.Activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class CityRequest extends StringRequest {
    final ListCity listCity;

    CityRequest(ListCity listCity, int i, String str, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(i, str, listener, errorListener);
        this.listCity = listCity;
    }

    protected Map<String, String> getParams() {
        Map hashMap = new HashMap();
        // Missing preferences give userid "0" and an empty token; the int becomes text by
        // appending "".
        hashMap.put("userid", this.listCity.preferences.getInt("userid", 0) + "");
        hashMap.put("token", this.listCity.preferences.getString("token", ""));
        return hashMap;
    }
}
