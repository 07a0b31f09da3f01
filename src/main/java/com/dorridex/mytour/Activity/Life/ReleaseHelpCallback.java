/*
 * Turns the server's reply into screen actions. A success opens the ConfirmRelease screen and
 * closes the detail screen, a failure code shows the server's reason, and a network error shows a
 * toast. onAfter closes lifeDetail.dialog if it is still showing.
 */
package com.dorridex.mytour.Activity.Life;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.dorridex.mytour.R;
import com.dorridex.mytour.Activity.Trip.ConfirmRelease;
import com.dorridex.mytour.net.SessionCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to an answer submission made by AnswerSubmitTask; all screen work goes through
 * owner.lifeDetail.
 */
class ReleaseHelpCallback extends SessionCallback<Object> {
	final AnswerSubmitTask owner;

	ReleaseHelpCallback(AnswerSubmitTask submitTask, Type type) {
		super(type);
		owner = submitTask;
	}

	@Override
	public void onAfter(boolean isFromCache, @Nullable Object data, Call call,
			@Nullable Response response, @Nullable Exception e) {
		super.onAfter(isFromCache, data, call, response, e);
		// The null and visibility checks let this run when the dialog was never created or is
		// already closed.
		if (owner.lifeDetail.dialog != null && owner.lifeDetail.dialog.isShowing()) {
			owner.lifeDetail.dialog.dismiss();
		}
	}

	@Override
	public void onError(boolean isFromCache, Call call,
			@Nullable Response response, @Nullable Exception e) {
		super.onError(isFromCache, call, response, e);
		Toast.makeText(OkHttpUtils.getContext(), "获取数据失败,请检查网络", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResponse(boolean isFromCache, Object data, Request request,
			@Nullable Response response) {
		try {
			// The raw body is parsed instead of data. A missing back_code reads as 0, which falls
			// into the failure branch and shows reason, an empty string by default.
			String string = response.body().string();
			JSONObject json = new JSONObject(string);
			int backCode = json.optInt("back_code", 0);
			String reason = json.optString("reason", "");
			int error_code = json.optInt("error_code", 0);
			// back_code 10004 together with error_code 411 is passed to the inherited DropDown
			// with the detail screen.
			if (backCode == 10004 && error_code == 411) {
				DropDown(owner.lifeDetail);
			} else if (backCode != 10000) {
				Toast.makeText(OkHttpUtils.getContext(), reason,
						Toast.LENGTH_SHORT).show();
				return;
			} else if (backCode == 10000) {
				// needRefresh is static, so the value outlives this screen after finish().
				LifeDetail.needRefresh = true;
				Intent intent = new Intent(owner.lifeDetail, ConfirmRelease.class);
				intent.putExtra("type", "提供帮助成功!");
				owner.lifeDetail.startActivity(intent);
				owner.lifeDetail.finish();
				// The zoom transition is applied right after finish(), so it animates this exit.
				owner.lifeDetail.overridePendingTransition(R.anim.zoomin,
						R.anim.zoomout);
			}
		} catch (IOException e) {
			// Body read and parse failures are only logged, and the user sees no message.
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
