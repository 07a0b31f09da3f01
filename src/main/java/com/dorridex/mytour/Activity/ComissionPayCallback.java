/*
 * Drives the OkHttp payment call from ComissionActivity. It shows the activity's dialog in
 * onBefore and hides it in onAfter. For a network (not cached) response it parses the JSON body
 * and, from back_code and error_code, either drops the session, toasts the server's reason, or
 * treats the payment as done. On success the payType given at construction picks the follow-up,
 * and the activity is finished.
 */
package com.dorridex.mytour.Activity;

import android.widget.Toast;

import com.dorridex.mytour.Activity.Trip.ConfirmRelease;
import com.dorridex.mytour.net.SessionCallback;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ComissionPayCallback extends SessionCallback<Object> {
    final ComissionActivity activity;
	/**
	 * Chosen by the caller. The value 2 gets the friend-added toast; any other value sets
	 * ConfirmRelease.isReleasing.
	 */
	final int payType;
    ComissionPayCallback(ComissionActivity activity, Type type, int payType) {
        super(type);
        this.activity = activity;
		this.payType = payType;
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        // Shows the dialog only when it exists and is hidden, so a second onBefore does not
        // re-show it.
        if (activity.dialog != null && !activity.dialog.isShowing()) {
            activity.dialog.setMessage("");
            activity.dialog.show();
        }
    }

    @Override
    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        Toast.makeText(OkHttpUtils.getContext(), "", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAfter(boolean isFromCache, Object userModel, Call call, Response response, Exception e) {
        super.onAfter(isFromCache, userModel, call, response, e);
        // Mirrors onBefore; with a null or already hidden dialog this does nothing.
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }
    }
    @Override
    public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
        try {
            // Cached deliveries are ignored. body().string() consumes the OkHttp body, so it can
            // be read only once here.
            if (!isFromCache) {
                String result = response.body().string();
                JSONObject jsonDetail = new JSONObject(result);
                // optInt turns a missing back_code or error_code into 0. A body without back_code
                // therefore reaches the last branch, where getInt throws and the JSONException
                // catch logs it.
                int backCode = jsonDetail.optInt("back_code", 0);
                String reason = jsonDetail.optString("reason", "");
                int errorCode = jsonDetail.optInt("error_code", 0);
                // Only the exact pair 10004 and 411 goes to SessionCallback.DropDown; 10004 with
                // any other error_code toasts the reason instead.
                if (backCode == 10004 && errorCode == 411) {
                    SessionCallback.DropDown(activity);
                } else if (backCode != 10000 && backCode != 0) {
                    Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                } else {
                    // Reached for back_code 10000 or 0. An explicit 0 in the body does nothing at
                    // all.
                    if (jsonDetail.getInt("back_code") == 10000) {
                        if (payType==2) {
                            Toast.makeText(activity, "支付成功，已加为好友，请在消息中查看", Toast.LENGTH_SHORT).show();
                        } else {
                            ConfirmRelease.isReleasing = true;
                            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
                        }
                        activity.finish();
                    }
                }
            }

        } catch (IOException e) {
            // Read and parse failures are only printed, and the user gets no message from this
            // method.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
