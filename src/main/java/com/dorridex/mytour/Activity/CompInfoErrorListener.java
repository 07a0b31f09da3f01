package com.dorridex.mytour.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CompInfoErrorListener implements Response.ErrorListener {
	final CompInfo compInfo;

	CompInfoErrorListener(CompInfo compInfo) {
		this.compInfo = compInfo;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}

}
