/*
 * Handles the reply to a delete or set-read post from LifeMsgActivity and, on success, reloads the
 * list from its first page.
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

class LifeMsgDeleteCallback extends SessionDialogCallback<Object> {
    final LifeMsgActivity activity;

    LifeMsgDeleteCallback(LifeMsgActivity activity, Activity context, Type type) {
        super(context, type);
        this.activity = activity;
    }

    /**
     * Cached replies are ignored, and the raw body is read as JSON. back_code 10004 with
     * error_code 411 goes to the inherited DropDown, 10000 shows the reason and reloads, and 0
     * does nothing. 0 is also the value when back_code is absent. Any other code shows the reason.
     * Read and parse failures are only printed.
     */
    @Override
    public void onResponse(boolean isFromCache, Object model, Request request, Response response) {
        if (!isFromCache) {
            try {
                String body = response.body().string();
                JSONObject jsonObject = new JSONObject(body);
                int backCode = jsonObject.optInt("back_code", 0);
                String reason = jsonObject.optString("reason", "");
                int errorCode = jsonObject.optInt("error_code", 0);
                if (backCode == 10004 && errorCode == 411) {
                    DropDown(activity);
                } else {
                    if (backCode == 10000 || backCode == 0) {
                        if (backCode == 10000) {
                            Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                            // All three flags are reset before loadMessages, which would otherwise
                            // stop with a toast if hasMore were false. Mode 1 then clears messages
                            // when the new page arrives, so the deleted row disappears.
                            activity.page = 1;
                            activity.hasMore = true;
                            activity.firstLoad = true;
                            activity.loadMessages(1);
                        }
                    } else {
                        Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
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
