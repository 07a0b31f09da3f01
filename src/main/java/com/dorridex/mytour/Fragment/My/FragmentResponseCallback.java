/*
 * Handles first-page list replies for a MyBaseFragment. Cached replies are skipped, and the
 * network body is checked for error codes. Only a 10000 reply that carries a "list" array is
 * handed on as raw text to the fragment's onDataLoaded.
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

class FragmentResponseCallback extends BaseCallback<Object> {
    final MyBaseFragment fragment;

    FragmentResponseCallback(MyBaseFragment fragment, Activity activity, Type type) {
        super(activity, type);
        this.fragment = fragment;
    }

    @Override
    public void onResponse(boolean isFromCache, Object obj, Request request, Response response) {
        int back_code = 0;
        String body = null;
        if (!isFromCache) {
            try {
                body = response.body().string();
                JSONObject jSON =new JSONObject(body);
                back_code = jSON.optInt("back_code", 0);
                String reason = jSON.optString("reason", "");
                int error_code = jSON.optInt("error_code", 0);
                // Error_code 410 with back_code 10004 goes to parError, and 411 goes to DropDown,
                // both with the fragment's activity.
                if (back_code == 10004 && error_code == 410) {
                    parError(this.fragment.getActivity());
                } else if (back_code == 10004 && error_code == 411) {
                    DropDown(this.fragment.getActivity());
                } else if (back_code == 10000 || back_code == 0) {
                    // fails with a JSONException when the response has no list
                    jSON.getJSONArray("list");
                } else {
                    Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e2) {
                e2.printStackTrace();
                // Returning here skips the hand-off below, so a 10000 reply without a list never
                // reaches onDataLoaded.
                return;
            } catch (Throwable th) {
                // If an unchecked error escapes the try block, a 10000 body is still delivered
                // before the error is rethrown.
                if (back_code == 10000) {
                    fragment.onDataLoaded(body);
                }
                throw th;
            }
            // back_code stays 0 when reading the body fails, so nothing is delivered in that case.
            if (back_code == 10000) {
                fragment.onDataLoaded(body);
            }
        }
    }
}
