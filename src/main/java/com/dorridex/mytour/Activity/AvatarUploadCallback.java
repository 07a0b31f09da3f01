/*
 * Handles the server reply to an avatar upload. It reads and parses the body of network replies
 * only, then branches on back_code and error_code. A back_code of 10004 with error_code 411 goes
 * to SessionCallback.DropDown, a back_code of 10000 shows a success toast, and any code other than
 * 0 or 10000 toasts the server's reason.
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

class AvatarUploadCallback extends SessionCallback<Object> {
    final BaseActivity activity;

    AvatarUploadCallback(BaseActivity activity, Type type){
        super(type);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
        // Replies delivered from cache are ignored entirely, so nothing is parsed or shown for
        // them.
        if (!isFromCache) {
            try {
                String message = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    // optInt and optString fall back to 0 and an empty string, so a body without
                    // back_code takes the 0 branch below.
                    int code = jsonObject.optInt("back_code", 0);
                    String reason = jsonObject.optString("reason", "");
                    int errorCode = jsonObject.optInt("error_code", 0);
                    if (code == 10004 && errorCode == 411) {
                        SessionCallback.DropDown(activity);
                    }else if (code == 10000 || code == 0) {
                        // This re-reads back_code strictly. If the key is missing, getInt throws a
                        // JSONException that is caught and printed, so nothing is shown. Only
                        // 10000 shows the toast.
                        if (jsonObject.getInt("back_code") == 10000) {
                            Toast.makeText(activity, "头像上传成功", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // The failure toast uses the library's stored context and shows an empty
                        // text when reason is absent.
                        Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
