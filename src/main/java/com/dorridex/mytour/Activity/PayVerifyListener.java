/*
 * Handles the server's signature-verification reply for ComissionActivity. After the same
 * back_code screening used elsewhere, a 10000 reply toasts and then branches on the activity's
 * payType. payType 4 continues with requestOrderPayment; any other type opens MyOrder, sets
 * ConfirmRelease.isReleasing and finishes, and payType 2 also gets a friend-added toast.
 */
package com.dorridex.mytour.Activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.dorridex.mytour.Activity.MyInfo.MyOrder;
import com.dorridex.mytour.Activity.Trip.ConfirmRelease;
import com.dorridex.mytour.net.SessionCallback;
import com.lzy.okhttputils.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PayVerifyListener implements Response.Listener {
	final ComissionActivity activity;

	PayVerifyListener(ComissionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String)response);
	}

	public void handleResponse(String response) {
		try {
			JSONObject jsonDetail = new JSONObject(response);
			// Missing back_code or error_code default to 0, which routes a body without back_code
			// to the last branch, where getInt throws.
			int backCode = jsonDetail.optInt("back_code", 0);
			String reason = jsonDetail.optString("reason", "");
			int errorCode = jsonDetail.optInt("error_code", 0);
			if (backCode == 10004 && errorCode == 411) {
				SessionCallback.DropDown(activity);
			} else if (backCode != 10000 && backCode != 0) {
				Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
			} else {
				if (jsonDetail.getInt("back_code") == 10000) {
					Toast.makeText(activity, "支付成功--验签成功", Toast.LENGTH_SHORT).show();
					// payType is read from the activity when the reply arrives, not when the
					// request was built.
					if (activity.payType == 4) {
						activity.requestOrderPayment();
					} else {
						if (activity.payType == 2) {
                            Toast.makeText(activity, "已加为好友，请在消息中查看", Toast.LENGTH_SHORT).show();
						}
                        Intent intent = new Intent(activity, MyOrder.class);
                        ConfirmRelease.isReleasing = true;
                        // Finishing after startActivity removes ComissionActivity from the stack,
                        // so Back from MyOrder does not return to it.
                        activity.startActivity(intent);
                        activity.finish();
                    }
				}
			}
		} catch (JSONException e) {
			// Parse errors are only printed; no toast and no navigation.
			e.printStackTrace();
		}
	}
}
