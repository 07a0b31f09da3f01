/*
 * Handles the response to a settings request for SettingActivity by parsing the raw body as JSON.
 * Cached responses are ignored. A back_code of 10004 paired with error_code 411 leads to the
 * inherited DropDown with the activity. A back_code of 10000 shows a success toast, and any other
 * reply shows its "reason" text.
 */
package com.dorridex.mytour.Activity.MyInfo;

import android.widget.Toast;

import com.dorridex.mytour.net.SessionCallback;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class SettingResponseCallback extends SessionCallback<Object> {
    final SettingActivity activity;

    SettingResponseCallback(SettingActivity act, Type type) {
        super(type);
        activity = act;
    }

    @Override
    public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
        // Cached responses are skipped entirely, so only network replies lead to a toast or a
        // DropDown call.
        if (!isFromCache) {
            try {
                // OkHttp's string() consumes the body, so it can be read only once here.
                String result = response.body().string();
                JSONObject data = new JSONObject(result);
                // optInt defaults to 0, so a reply without these codes matches neither branch and
                // falls through to the reason toast.
                if (data.optInt("back_code", 0) == 10004 && data.optInt("error_code", 0) == 411) {
                    DropDown(activity);
                } else if (data.optInt("back_code", 0) == 10000) {
                    Toast.makeText(activity, "设置成功", Toast.LENGTH_SHORT).show();
                } else {
                    // getString throws JSONException when "reason" is missing; the catch below
                    // only prints it, so no toast appears.
                    Toast.makeText(activity, data.getString("reason"), Toast.LENGTH_SHORT).show();
                }

            } catch (IOException ie) {
                ie.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


}
