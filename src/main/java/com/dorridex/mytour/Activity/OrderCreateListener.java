/*
 * Handles the order-creation reply for CompInfo. After screening back_code like the other
 * listeners, a 10000 reply uploads a changed avatar and closes LoadingDialog. It then opens
 * PayActivity with the user's id, token, type and mobile plus the ordersn and paymoney the server
 * returned.
 */
package com.dorridex.mytour.Activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.dorridex.mytour.net.SessionCallback;
import com.dorridex.mytour.view.LoadingDialog;
import com.lzy.okhttputils.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

class OrderCreateListener implements Response.Listener {

	final CompInfo compInfo;

	OrderCreateListener(CompInfo compInfo) {
		this.compInfo = compInfo;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}

	public void handleResponse(String response) {
		try {
			JSONObject jsonDetail = new JSONObject(response);
			// getInt throws when back_code is missing, so such a body goes straight to the catch
			// and none of the branches below run, unlike the optInt copy on the next line.
			int backCode = jsonDetail.getInt("back_code");
			int type = jsonDetail.optInt("back_code", 0);
			String reason = jsonDetail.optString("reason", "");
			int errorCode = jsonDetail.optInt("error_code", 0);

			// The screening uses type, while success is tested on backCode below; once getInt has
			// succeeded the two hold the same value.
			if (type == 10004 && errorCode == 411) {
				LoadingDialog.dismiss();
				SessionCallback.DropDown(compInfo);
			} else if (type != 10000 && type != 0) {
				LoadingDialog.dismiss();
				Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
			} else {
				if (backCode == 10000) {
					if (compInfo.avatarChanged == 1) {
						compInfo.upload();
					}
					LoadingDialog.dismiss();
					// Both reads throw JSONException if the key is absent. A non-integer number is
					// truncated by getInt, so a paymoney of 12.5 is sent as 12.
					String ordersn = jsonDetail.getString("ordersn");
					int paymoney = jsonDetail.getInt("paymoney");
					// The extras carry everything PayActivity is given; CompInfo itself stays on
					// the back stack.
					Intent intent = new Intent(compInfo, PayActivity.class);
					intent.putExtra("userid", compInfo.userId);
					intent.putExtra("token", compInfo.token);
					intent.putExtra("usertype", compInfo.userType);
					intent.putExtra("mobile", compInfo.mobile);
					intent.putExtra("ordersn", ordersn);
					intent.putExtra("paymoney", paymoney);
					compInfo.startActivity(intent);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
