/*
 * Volley string request that sends exactly two form parameters, sign and data, both fixed at
 * construction. Volley only uses them for methods with a body, such as POST.
 */
package com.dorridex.mytour.Activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class SignedStringRequest extends StringRequest {
	final ComissionActivity activity;
	final String sign;
	final String data;

	SignedStringRequest(ComissionActivity activity, int type, String url, Response.Listener listener,
						Response.ErrorListener errorListener, String sign, String data) {
		super(type, url, listener, errorListener);
		this.activity = activity;
		this.sign = sign;
		this.data = data;
	}

	@Override
	protected Map<String, String> getParams() {
		// A fresh map on each call, holding the stored values unchanged.
		Map<String,String> map=new HashMap<String, String>();
		map.put("sign",sign);
		map.put("data", data);
		return map;
	}
}
