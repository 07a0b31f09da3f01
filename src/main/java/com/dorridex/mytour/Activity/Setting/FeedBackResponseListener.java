/*
 * Parses the feedback reply as JSON and branches on back_code and error_code. The 10004/411 pair
 * hands the activity to SessionCallback.DropDown. A back_code of 10000 closes FeedBack and shows a
 * thank-you toast. Any other nonzero code shows a failure toast with the server's reason.
 */
package com.dorridex.mytour.Activity.Setting;

import android.widget.Toast;

import com.android.volley.Response;
import com.dorridex.mytour.net.SessionCallback;
import com.lzy.okhttputils.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

class FeedBackResponseListener implements Response.Listener {
    final FeedBack activity;

    FeedBackResponseListener(FeedBack activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast holds because StringRequest delivers its body as a String.
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            int error_code = jsonObj.optInt("error_code", 0);
            int back_code = jsonObj.optInt("back_code", 0);
            if (back_code == 10004 && error_code == 411) {
                SessionCallback.DropDown(activity);
            } else if (back_code == 10000 || back_code == 0) {
                // When optInt returned 0, nothing happens unless the key really holds 10000; if
                // the key is absent, getInt throws and the catch only prints the trace.
                if (jsonObj.getInt("back_code") == 10000) {
                    activity.finish();
                    Toast.makeText(activity, "我们已经收到您的反馈，若有更好的建议，欢迎随时骚扰。", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(OkHttpUtils.getContext(), "提交失败!" + jsonObj.optString("reason", ""), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
