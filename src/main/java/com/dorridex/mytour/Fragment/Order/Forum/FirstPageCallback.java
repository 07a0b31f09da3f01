/*
 * Handles the server reply for a forum list's first page. It reads the body as JSON and shows a
 * toast with the back_code and reason when the code is neither 10000 nor 0. It passes the raw body
 * to the owning ForumBaseFragment through onFirstPageLoaded only when back_code is 10000 and the
 * list array was read. ForumBaseFragment.requestFirstPage creates one of these for each request.
 */
package com.dorridex.mytour.Fragment.Order.Forum;

import android.app.Activity;
import android.widget.Toast;

import com.dorridex.mytour.net.SessionDialogCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FirstPageCallback extends SessionDialogCallback<Object> {
    final ForumBaseFragment fragment;

    FirstPageCallback( ForumBaseFragment fragment, Activity activity, Type type) {
        super(activity, type);
        this.fragment = fragment;
    }

    @Override
    public void onResponse(boolean b, Object o, Request request, Response response) {
        // Only a call whose flag b is false is processed; a call with b true does nothing.
        if (!b) {
            int errorCode = 0;
            String result = null;
            boolean isParsed = true;
            try {
                JSONObject jsonObject;
                result = response.body().string();
                jsonObject = new JSONObject(result);
                errorCode = jsonObject.optInt("back_code", 0);
                String errorMsg = jsonObject.optString("reason", "");
                if (errorCode == 10000 || errorCode == 0) {
                    JSONArray list = jsonObject.getJSONArray("list");
                } else {
                    Toast.makeText(OkHttpUtils.getContext(),
                            "加载失败,错误码:" + errorCode + "--" + errorMsg,
                            Toast.LENGTH_SHORT)
                            .show();
                    return;
                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
                isParsed = false;
            }
            finally {
                // The finally block runs on every path, including the early return. A back_code of
                // 0, or a failed body read, leaves errorCode other than 10000, so nothing is
                // delivered. A 10000 body with no list array is blocked by isParsed.
                if (errorCode == 10000 && isParsed) {
                    fragment.onFirstPageLoaded(result);
                }
            }
        }
    }
}
