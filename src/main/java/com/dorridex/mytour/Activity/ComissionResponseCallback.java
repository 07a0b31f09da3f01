/*
 * Handles a network response for ComissionActivity by parsing its JSON body. back_code 10004 with
 * error_code 411 calls SessionCallback.DropDown. Any non-zero code other than 10000 toasts the
 * server's reason, and 10000 toasts and finishes the activity.
 */
package com.dorridex.mytour.Activity;

import android.widget.Toast;

import com.dorridex.mytour.net.SessionCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ComissionResponseCallback extends SessionCallback<Object> {
    final ComissionActivity activity;
    ComissionResponseCallback(ComissionActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
		try {
			// Responses served from cache skip all handling.
			if (!isFromCache) {
				String result = response.body().string();
				JSONObject jsonDetail = new JSONObject(result);
				int backCode = jsonDetail.optInt("back_code", 0);
				String reason = jsonDetail.optString("reason", "");
				int errorCode = jsonDetail.optInt("error_code", 0);
				if (backCode == 10004 && errorCode == 411) {
					SessionCallback.DropDown(activity);
				} else if (backCode != 10000 && backCode != 0) {
					Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
				} else {
					// getInt throws when back_code is absent, so such a body ends in the
					// JSONException catch; an explicit 0 does nothing.
					if (jsonDetail.getInt("back_code") == 10000) {
						Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();

						activity.finish();
					}
				}
			}
		} catch (IOException e) {
			// Failures are only logged; the activity stays open.
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
}
