/*
 * Handles the reply to a supplementary question posted by SubmitQuestionClickListener. Network
 * errors show a toast and a server error shows its reason. A success shows a confirmation and
 * reloads the detail through owner.helper.loadDetail().
 */
package com.dorridex.mytour.Activity.Life;

import android.widget.Toast;

import com.dorridex.mytour.net.SessionCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitQuestionCallback extends SessionCallback<Object> {
	final SubmitQuestionClickListener owner;

	SubmitQuestionCallback(SubmitQuestionClickListener listener, Type type) {
		super(type);
		owner = listener;
	}

	@Override
	public void onError(boolean isFromCache, Call call, Response response,
			Exception e) {
		super.onError(isFromCache, call, response, e);
		Toast.makeText(OkHttpUtils.getContext(), "网络错误", Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public void onResponse(boolean isFromCache, Object data, Request request,
			Response response) {
		// Cached replies are ignored; only a fresh network reply is acted on.
		if (!isFromCache) {
			// backCode starts at 0, so a body that fails to read or parse leaves it there and the
			// finally block reports nothing.
			int backCode = 0;
			try {
				String string = response.body().string();
				JSONObject json = new JSONObject(string);
				 backCode = json.optInt("back_code", 0);
				String error = json.optString("reason", "");
				int errorcode = json.optInt("error_code", 0);

				if (backCode == 10004 && errorcode == 411) {
					DropDown(owner.helper);
				} else if (backCode != 10000 && backCode != 0) {
					Toast.makeText(OkHttpUtils.getContext(), error,
							Toast.LENGTH_SHORT).show();
					return;
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				// success is reported once, whatever path left the try block
				if (backCode == 10000) {
					Toast.makeText(owner.helper, "问题提交成功", Toast.LENGTH_SHORT)
							.show();
					owner.helper.loadDetail();
				}
			}
		}
	}

}
