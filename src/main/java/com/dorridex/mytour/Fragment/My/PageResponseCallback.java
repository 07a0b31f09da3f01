/*
 * Response callback for next-page loads on MyBaseFragment screens. It reads the body once and
 * checks back_code and error_code. Session errors go to parError or DropDown with the fragment's
 * activity. Only a 10000 reply that has a list array passes its raw body to
 * fragment.onMoreDataLoaded.
 */
package com.dorridex.mytour.Fragment.My;

import android.app.Activity;
import android.widget.Toast;

import com.dorridex.mytour.net.BaseCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same checks as FragmentResponseCallback, but a page with a list is appended through
 * onMoreDataLoaded.
 */
class PageResponseCallback extends BaseCallback<Object> {
    final MyBaseFragment fragment;

    PageResponseCallback(MyBaseFragment fragment, Activity activity, Type type) {
        super(activity, type);
        this.fragment = fragment;
    }

    @Override
    public void onResponse(boolean isFromCache, Object obj, Request request, Response response) {
        // Cached responses are ignored, so only a live reply can add a page.
        if (!isFromCache) {
            try {
                String body = response.body().string();
                JSONObject jSON = new JSONObject(body);
                // Missing fields become 0 and an empty reason, so a body without back_code matches
                // no branch and is ignored without a toast.
                int back_code = jSON.optInt("back_code", 0);
                String reason = jSON.optString("reason", "");
                int error_code = jSON.optInt("error_code", 0);
                // 10004 is checked with error 410 and then with 411 before the success case; 10004
                // with any other error code falls through to the toast.
                if (back_code == 10004 && error_code == 410) {
                    parError(this.fragment.getActivity());
                } else if (back_code == 10004 && error_code == 411) {
                    DropDown(this.fragment.getActivity());
                } else if (back_code == 10000) {
                    // fails with a JSONException when the response has no list
                    jSON.getJSONArray("list");
                    // Because the check above throws first, onMoreDataLoaded only ever receives
                    // bodies that contain a list array, which may be empty.
                    fragment.onMoreDataLoaded(body);
                } else if (back_code != 0) {
                    Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
