/*
 * Handles the server reply to each city request made by ProviderGrad, branching on the action and
 * list type it was built with. Cached replies are ignored. A fresh body is read as JSON and its
 * codes are checked. On success it either refills one of the activity's city lists and rebuilds
 * that row of buttons, or, after an add or delete, shows the server's reason and reloads the lists
 * starting from type "1".
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.dorridex.mytour.Bean.Provider.ConCernGrad;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class CityListCallback extends SessionDialogCallback<Object> {
	final ProviderGrad activity;
	final String action;
	final String typeId;

	CityListCallback(ProviderGrad activity, Activity context, Type type, final String action, final String typeId) {
		super(context, type);
		this.activity = activity;
		this.action = action;
		this.typeId = typeId;
	}

	@Override
	public void onResponse(boolean isFromCache, Object object, Request request, Response response) {
		if (!isFromCache) {
			try {
				// A response body can be read only once, so this one string feeds both the JSON
				// code check and the Gson mapping below.
				String result = response.body().string();
				Log.e("CONCERN", result);
				JSONObject jsonObject = new JSONObject(result);
				int back_code = jsonObject.optInt("back_code", 0);
				String reason = jsonObject.optString("reason", "");
				int error_code = jsonObject.optInt("error_code", 0);
				// Only this exact code pair is passed to DropDown; no list is changed.
				if (back_code == 10004 && error_code == 411) {
					DropDown(activity);
				} else if (back_code == 11517 || back_code == 11518 || back_code == 10000) {
					if (action.equals("list")) {
						// Any type other than "1" fills the second list.
						if (typeId.equals("1")) {
							activity.firstCities.clear();
							ConCernGrad concernGrad = new Gson().fromJson(result, ConCernGrad.class);
							activity.firstCities.addAll(concernGrad.getLists());
							activity.refreshButtons(typeId);
						} else {
							activity.secondCities.clear();
							ConCernGrad concernGrad = new Gson().fromJson(result, ConCernGrad.class);
							activity.secondCities.addAll(concernGrad.getLists());
							activity.refreshButtons(typeId);
						}
					} else if (action.equals("add")) {
						Toast.makeText(OkHttpUtils.getContext(), "" + reason, Toast.LENGTH_SHORT).show();
						// Reloading type "1" also reloads type "2", because refreshButtons for "1"
						// requests the second list.
						activity.requestCities("list", "1", null);
					} else if (action.equals("del")) {
						activity.requestCities("list", "1", null);
						Toast.makeText(OkHttpUtils.getContext(), "" + reason, Toast.LENGTH_SHORT).show();
					}
				}

			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
