/*
 * Volley string request whose form body is LifeDetail's shared requestParams map. On each
 * getParams call it first puts userid, token and hid into that map. Any other entries already in
 * the map are sent too, and repeated calls overwrite the same three keys.
 */
package com.dorridex.mytour.Activity.Life;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

class LifeDetailRequest extends StringRequest {

    final LifeDetail lifeDetail;

    LifeDetailRequest(LifeDetail lifeDetail, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.lifeDetail = lifeDetail;
    }

    @Override
    protected Map<String, String> getParams() {

        lifeDetail.requestParams.put("userid", "" + lifeDetail.userId);
        lifeDetail.requestParams.put("token", lifeDetail.token);
        lifeDetail.requestParams.put("hid", lifeDetail.hid);

        return lifeDetail.requestParams;
    }
}
