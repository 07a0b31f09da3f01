/*
 * Volley string request whose form parameters are read from the CompInfo screen when Volley builds
 * the request body, so they reflect the fields at send time rather than at construction.
 */
package com.dorridex.mytour.Activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class CompInfoRequest extends StringRequest {
	final CompInfo compInfo;

	CompInfoRequest(CompInfo compInfo, int type, String url, Response.Listener listener,
					Response.ErrorListener errorListener) {
		super(type, url, listener, errorListener);
		this.compInfo = compInfo;
	}

	@Override
	protected Map<String, String> getParams() {
		// A new map on each call, because Volley may ask for the parameters more than once.
		Map<String, String> map = new HashMap<String, String>();
		map.put("userid", compInfo.userId + "");
		map.put("token", compInfo.token);
		map.put("usertype", compInfo.userType + "");
		// Text values come from the first set of edit fields (nicknameEdit1, realNameEdit1,
		// idNumberEdit1, signatureEdit1).
		map.put("nickname", compInfo.nicknameEdit1.getText().toString());
		map.put("sex", compInfo.sex + "");
		// The key names differ from the field names: city is filled from hotId, and code from
		// idNumberEdit1.
		map.put("city", compInfo.hotId + "");
		map.put("industry", compInfo.industryId + "");
		map.put("realname", compInfo.realNameEdit1.getText().toString());
		map.put("code", compInfo.idNumberEdit1.getText().toString());
		map.put("sign", compInfo.signatureEdit1.getText().toString());
		return map;
	}
}
