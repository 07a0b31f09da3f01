/*
 * Fetches a transaction number. For a network reply with back_code 10000, it stores the reply's tn
 * in activity.TN, sends empty message 0 to activity.mHandler and logs TN together with serverMode.
 * back_code 10004 with error_code 411 goes to DropDown, and other codes toast the server's reason.
 * Replies delivered from cache are skipped.
 */
package com.dorridex.mytour.Activity;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.dorridex.mytour.net.SessionCallback;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class TnCallback extends SessionDialogCallback<Object> {
    final BaseActivity activity;

    /**
     * Only activity1 goes to SessionDialogCallback. The result and the handler signal go to
     * activity, and callers may pass the same object for both.
     */
    TnCallback(BaseActivity activity, Activity activity1, Type type){
        super(activity1, type);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
        if (!isFromCache) {
            try {
                String message = response.body().string();
                JSONObject jsonObject = new JSONObject(message);
                // A missing back_code reads as 0 and passes the outer test. getInt then throws,
                // and the JSONException is printed.
                int code = jsonObject.optInt("back_code", 0);
                String reason = jsonObject.optString("reason", "");
                int errorCode = jsonObject.optInt("error_code", 0);
                if (code == 10004 && errorCode == 411) {
                    SessionCallback.DropDown(activity);
                }else if (code == 10000 || code == 0) {
                    if (jsonObject.getInt("back_code") == 10000) {
                        // TN is assigned before the message is sent, so the handler sees the new
                        // value when it handles message 0.
                        activity.TN = jsonObject.getString("tn");
                        activity.mHandler.sendEmptyMessage(0);
                        Log.i("lifei_TN_Mode", activity.TN+"  "+activity.serverMode);

                    }
                }
                else {
                    // An absent reason produces an empty toast.
                    Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e2) {
                e2.printStackTrace();
            }

        }
    }
}
