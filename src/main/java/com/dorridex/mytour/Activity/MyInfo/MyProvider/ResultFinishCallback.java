/*
 * Handles the server's reply to a withdrawal by showing a message, closing the withdraw screen on
 * success, or passing that screen to the inherited DropDown.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.app.Activity;
import android.widget.Toast;

import com.dorridex.mytour.net.SessionDialogCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ResultFinishCallback extends SessionDialogCallback<Object> {
    /**
     * The screen to close or pass on. It may differ from dialogActivity, which only goes to the
     * superclass.
     */
    final DrawWithActivity activity;

    ResultFinishCallback(DrawWithActivity activity, Activity dialogActivity, Type type) {
        super(dialogActivity, type);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, Object data, Request request, Response response) {
        // Cached replies are skipped, so only a live reply can close the screen.
        if (!isFromCache) {
            try {
                String str = response.body().string();
                JSONObject json = new JSONObject(str);
                int backCode = json.optInt("back_code", 0);
                String reason = json.optString("reason", "");
                int errorCode = json.optInt("error_code", 0);
                // Checked first; a 10004 with any other error_code falls through to the generic
                // error toast.
                if ((backCode == 10004) && (errorCode == 411)) {
                    DropDown(activity);
                } else if ((backCode != 10000) && (backCode != 0)) {
                    Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                } else if (backCode == 10000) {
                    Toast.makeText(OkHttpUtils.getContext(), "" + reason, Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
