/*
 * Handles the category-list reply for NewsPushFrag. A fresh body is read once as JSON. The 10004
 * and 411 pair goes to DropDown with the fragment's activity, 10000 replaces items with the
 * "lists" array, and other nonzero codes toast the reason. Cached replies, a missing back_code and
 * failures to read or parse change nothing.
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
 * Keeps the category list of the reply in the fragment's items and redraws the list.
 */
class NewsPushListCallback extends SessionDialogCallback<Object> {
    final NewsPushFrag fragment;

    NewsPushListCallback(NewsPushFrag fragment, Activity activity, Type type) {
        super(activity, type);
        this.fragment = fragment;
    }

    @Override
    public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
        if (!isFromCache) {
            try {
                JSONObject jsonObject = new JSONObject(response.body().string());
                int backCode = jsonObject.optInt("back_code", 0);
                int errorCode = jsonObject.optInt("error_code", 0);
                if (backCode == 10004 && errorCode == 411) {
                    DropDown(fragment.getActivity());
                } else if (backCode == 10000) {
                    // A missing "lists" throws here, which keeps the old items.
                    fragment.items = jsonObject.getJSONArray("lists");
                    // Needed because the adapter reads items on each call, and without it the list
                    // keeps its old row count.
                    fragment.adapter.notifyDataSetChanged();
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
