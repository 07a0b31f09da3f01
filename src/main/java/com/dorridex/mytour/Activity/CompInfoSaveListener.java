/*
 * Handles the reply to a CompInfo profile save. The session-drop and error paths close
 * LoadingDialog. On back_code 10000 it uploads the avatar when avatarChanged is 1, stores isFirst
 * as true in CompInfo's preferences, and then calls submitRemarkPayment.
 */
package com.dorridex.mytour.Activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.dorridex.mytour.net.SessionCallback;
import com.dorridex.mytour.view.LoadingDialog;
import com.lzy.okhttputils.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CompInfoSaveListener implements Response.Listener {

	final CompInfo compInfo;

	CompInfoSaveListener(CompInfo compInfo) {
		this.compInfo = compInfo;
	}

	@Override
	public void onResponse(Object response) {
		// Volley hands over an Object here; any non-String response throws ClassCastException at
		// this cast.
		handleResponse((String) response);
	}

	public void handleResponse(String response) {
		try {
			JSONObject jsonDetail = new JSONObject(response);
			int backCode = jsonDetail.optInt("back_code", 0);
			String reason = jsonDetail.optString("reason", "");
			int errorCode = jsonDetail.optInt("error_code", 0);
			if (backCode == 10004 && errorCode == 411) {
				LoadingDialog.dismiss();
				SessionCallback.DropDown(compInfo);
			} else if (backCode != 10000 && backCode != 0) {
				LoadingDialog.dismiss();
				Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
			} else {
				// A missing back_code also lands in this else branch as 0, but it does nothing
				// here and does not dismiss LoadingDialog.
				if (backCode == 10000) {
					if (compInfo.avatarChanged == 1) {
						compInfo.upload();
					}
					// commit() writes synchronously, so the isFirst flag is stored before
					// submitRemarkPayment starts.
					compInfo.editor = compInfo.sp.edit();
					compInfo.editor.putBoolean("isFirst", true);
					compInfo.editor.commit();
					compInfo.submitRemarkPayment(compInfo.userId, compInfo.token, "");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
