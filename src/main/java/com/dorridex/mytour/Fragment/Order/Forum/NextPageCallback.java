/*
 * Handles the reply to a later forum page requested by ForumBaseFragment.requestPage. It parses
 * the body as JSON and toasts the back_code and reason when the code is neither 10000 nor 0. It
 * toasts that there is no data when the list array is empty or the body cannot be parsed. It
 * passes the raw body to onNextPageLoaded only when back_code is 10000 and parsing succeeded.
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

class NextPageCallback extends SessionDialogCallback<Object> {
    final ForumBaseFragment fragment;

    NextPageCallback(ForumBaseFragment fragment, Activity activity, Type type) {
        super(activity, type);
        this.fragment=fragment;
    }

    @Override
    public void onResponse(boolean b, Object o, Request request, Response response) {
        if (!b) {
            int errorCode = 0;
            String result = null;
            boolean isParsed=true;
            try {
                JSONObject jsonObject;
                result = response.body().string();
                jsonObject = new JSONObject(result);
                errorCode = jsonObject.optInt("back_code", 0);
                String errorMsg = jsonObject.optString("reason", "");
                if (errorCode == 10000 || errorCode == 0) {
                    JSONArray list = jsonObject.getJSONArray("list");
                    // An empty list still counts as success. With back_code 10000 the body is
                    // delivered after this toast.
                    if (list.length() == 0) {
                        Toast.makeText(fragment.getContext(), "没有数据可加载", Toast.LENGTH_SHORT).show();
                    }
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
                isParsed=false;
                // A missing list, or a body that is not JSON, is shown to the user as no data to
                // load.
                Toast.makeText(fragment.getContext(), "没有数据可加载", Toast.LENGTH_SHORT).show();
            }
            finally {
                // This also runs after the early return, but on that path errorCode is not 10000.
                if (errorCode == 10000 && isParsed) {
                    fragment.onNextPageLoaded(result);
                }
            }
        }
    }
}
