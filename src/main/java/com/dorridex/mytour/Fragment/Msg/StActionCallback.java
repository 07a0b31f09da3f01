/*
 * Handles the server reply after IMSTActivity sends an agree or a refuse. The raw body is parsed
 * as JSON: back_code 10004 with error_code 411 goes to DropDown, 10000 shows a toast and reloads
 * through the activity, and anything else shows the server's reason. After an agree, the reload
 * also calls loadGroupRequests.
 */
package com.dorridex.mytour.Fragment.Msg;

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

/**
 * Reply to an agree (action 1) or refuse request; on success the request list is reloaded, and
 * after an agree the friend list too, so that the contacts (ChatSessionCache.userMap) list the new
 * friend.
 */
class StActionCallback extends SessionDialogCallback<Object> {
    final IMSTActivity activity;
    final int action;

    StActionCallback(IMSTActivity activity, Activity context, Type type, int action) {
        super(context, type);
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
        // Cached replies are skipped, so a toast or reload only follows a live server answer.
        if (!isFromCache) {
            try {
                // Reading the body consumes it, so it is read once here and only the parsed object
                // is used below.
                JSONObject jsonObject = new JSONObject(response.body().string());
                // Missing codes default to 0, which matches neither earlier branch, so a reply
                // without back_code still reaches the last branch and toasts its reason, or an
                // empty string when reason is missing too.
                int backCode = jsonObject.optInt("back_code", 0);
                int errorCode = jsonObject.optInt("error_code", 0);
                if (backCode == 10004 && errorCode == 411) {
                    DropDown(activity);
                } else if (backCode == 10000) {
                    Toast.makeText(activity, action == 1 ? "已同意" : "已拒绝", Toast.LENGTH_SHORT).show();
                    activity.loadRequests();
                    // Only action 1 also calls loadGroupRequests; any other value is shown as a
                    // refusal in the toast above.
                    if (action == 1) {
                        activity.loadGroupRequests();
                    }
                } else {
                    Toast.makeText(OkHttpUtils.getContext(), jsonObject.optString("reason", ""), Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
