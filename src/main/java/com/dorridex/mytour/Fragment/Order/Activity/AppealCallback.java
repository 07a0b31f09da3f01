/*
 * Handles the server's reply to an appeal sent from the Appeal activity. It ignores cached replies
 * and parses the fresh body as JSON. On back_code 10000 it shows a success toast and closes
 * Appeal; any other code toasts the server's reason field.
 */
package com.dorridex.mytour.Fragment.Order.Activity;

import android.widget.Toast;

import com.dorridex.mytour.net.SessionCallback;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class AppealCallback extends SessionCallback<Object> {
    final Appeal appeal;

    /**
     * The Appeal instance is both the toast context and the activity that is finished on success.
     */
    AppealCallback(Appeal appeal, Type type) {
        super(type);
        this.appeal = appeal;
    }

    @Override
    public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
        // Only network replies are acted on, so a cached copy neither toasts nor finishes the
        // activity.
        if (!isFromCache) {
            try {
                // An OkHttp body can be read only once, so it is captured as a string before
                // parsing.
                String data = response.body().string();
                JSONObject json = new JSONObject(data);
                if (json.getInt("back_code") == 10000) {
                    Toast.makeText(AppealCallback.this.appeal, "申诉成功", Toast.LENGTH_SHORT).show();
                    appeal.finish();
                } else {
                    Toast.makeText(AppealCallback.this.appeal, json.getString("reason"), Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
