/*
 * Builds a Volley string request that sends the sign and data strings as the form parameters.
 * Volley calls getParams when it builds the body, which happens for POST and PUT requests.
 */
package com.dorridex.mytour.Activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class PaySignRequest extends StringRequest{
    final PayActivity activity;

    PaySignRequest(PayActivity activity, int method, String url, Response.Listener<String> listener,Response.ErrorListener errorListener, String sign, String data){
        super(method,url,listener,errorListener);
        this.activity = activity;
        this.sign = sign;
        this.data = data;
    }
    private  String sign;
    private String data;
    @Override
    protected Map<String, String> getParams() {
        // A new map is built on each call from the values captured in the constructor.
        Map<String, String> map = new HashMap<String, String>();

        map.put("sign" ,sign);
        map.put("data" ,data);

        return map;
    }
}
