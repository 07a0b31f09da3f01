/*
 * Closes the map screen when the locating dialog is cancelled, so the user leaves instead of
 * waiting for a fix.
 */
package com.dorridex.mytour.Utils;

import android.content.DialogInterface;
import android.util.Log;

/**
 * 若百度地图的进度条被取消的时候 finish
 */
class ProgressCancelListener implements DialogInterface.OnCancelListener {
	final MapCallBackAddress activity;

	ProgressCancelListener(MapCallBackAddress activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (this.activity.progressDialog.isShowing()) {
			this.activity.progressDialog.dismiss();
		}
		Log.d("map", "cancel retrieve location");
		// No setResult is called here, so the caller gets the default canceled result.
		this.activity.finish();
	}
}
