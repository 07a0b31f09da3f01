/*
 * Volley StringRequest that sends GrabMenuS's params map as its parameters. The map is read when
 * Volley calls getParams, so its contents at send time are what goes out.
 */
package com.dorridex.mytour.Activity.Trip;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

class GrabMenuSStringRequest extends StringRequest {
    final GrabMenuS grabMenuS;

    GrabMenuSStringRequest(GrabMenuS grabmenus, int i, String s, Response.Listener<String> listener, Response.ErrorListener errorlistener) {
        super(i, s, listener, errorlistener);
        this.grabMenuS = grabmenus;
    }

    @Override
    protected Map<String, String> getParams() {
        return grabMenuS.params;
    }
}
