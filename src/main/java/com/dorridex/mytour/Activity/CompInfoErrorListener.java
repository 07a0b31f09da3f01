/*
 * Volley error listener for CompInfo requests that closes the shared LoadingDialog and toasts a
 * network error, so a failure does not leave the loading indicator up.
 */
package com.dorridex.mytour.Activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorridex.mytour.view.LoadingDialog;

class CompInfoErrorListener implements Response.ErrorListener {
	final CompInfo compInfo;

	CompInfoErrorListener(CompInfo compInfo) {
		this.compInfo = compInfo;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LoadingDialog.dismiss();
		Toast.makeText(compInfo, "网络错误", Toast.LENGTH_SHORT).show();
	}

}
