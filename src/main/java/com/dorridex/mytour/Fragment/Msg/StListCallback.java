/*
 * Handles the reply to IMSTActivity's request-list load. On back_code 10000 the whole body is
 * parsed with Gson into StBean, and its list replaces the activity's requests before the adapter
 * is told to redraw. 10004 with 411 goes to DropDown, and any other non-zero code shows the
 * server's reason.
 */
package com.dorridex.mytour.Fragment.Msg;

import android.app.Activity;
import android.widget.Toast;

import com.dorridex.mytour.Bean.Msg.StBean;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills IMSTActivity.requests from the friend-request reply and redraws the list.
 */
class StListCallback extends SessionDialogCallback<Object> {
    final IMSTActivity activity;

    StListCallback(IMSTActivity activity, Activity context, Type type) {
        super(context, type);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
        if (!isFromCache) {
            try {
                // The body is kept as a string because it is parsed twice: once by org.json for
                // the codes, then by Gson for the list.
                String body = response.body().string();
                JSONObject jsonObject = new JSONObject(body);
                int backCode = jsonObject.optInt("back_code", 0);
                int errorCode = jsonObject.optInt("error_code", 0);
                if (backCode == 10004 && errorCode == 411) {
                    DropDown(activity);
                } else if (backCode == 10000) {
                    // The field is reassigned, not refilled, and notifyDataSetChanged only
                    // redraws, so the adapter sees the new list only if it reads activity.requests
                    // while drawing.
                    activity.requests = new Gson().fromJson(body, StBean.class).getList();
                    activity.adapter.notifyDataSetChanged();
                } else if (backCode != 0) {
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
