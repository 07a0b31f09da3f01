/*
 * Volley error listener for ComissionActivity whose onErrorResponse is empty, so a failed request
 * using it shows nothing and changes no state.
 */
package com.dorridex.mytour.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ComissionErrorListener implements Response.ErrorListener {
	final ComissionActivity activity;

	ComissionErrorListener(ComissionActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
