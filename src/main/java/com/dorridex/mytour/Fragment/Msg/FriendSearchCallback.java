/*
 * Handles the reply to a user search. A fresh reply is read once as JSON. DropDown handles the
 * 10004 and 411 pair, 10000 stores the "list" array in friendsArray, and other codes toast the
 * reason. Cached replies and failures to read or parse change nothing.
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
 * Keeps the found users in AddFriendActivity.friendsArray and shows them in the result list.
 */
class FriendSearchCallback extends SessionDialogCallback<Object> {
    final AddFriendActivity activity;

    FriendSearchCallback(AddFriendActivity activity, Activity context, Type type) {
        super(context, type);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
        if (!isFromCache) {
            try {
                JSONObject jsonObject = new JSONObject(response.body().string());
                // Absent codes read as 0 and end in the reason toast.
                int backCode = jsonObject.optInt("back_code", 0);
                int errorCode = jsonObject.optInt("error_code", 0);
                if (backCode == 10004 && errorCode == 411) {
                    DropDown(activity);
                } else if (backCode == 10000) {
                    // A missing "list" throws before the assignment, which leaves the previous
                    // results in place.
                    activity.friendsArray = jsonObject.getJSONArray("list");
                    // Setting the adapter again makes the list read getCount and every row again
                    // from the new array.
                    activity.resultList.setAdapter(activity.resultAdapter);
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
