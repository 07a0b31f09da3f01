/*
 * Handles a PayActivity server response. A session error (10004 with 411) goes to
 * SessionCallback.DropDown, and any code other than 10000 and 0 shows the server's reason. A code
 * of 10000 marks the activity as paid, shows a fixed toast and opens RegSuccess.
 */
package com.dorridex.mytour.Activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.dorridex.mytour.net.SessionCallback;
import com.lzy.okhttputils.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PayVerifyResponseListener implements Response.Listener<String> {
    final PayActivity activity;

    PayVerifyResponseListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    public void onResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            int backCode = object.optInt("back_code", 0);
            String reason = object.optString("reason", "");
            int errorCode = object.optInt("error_code", 0);
            if (backCode == 10004 && errorCode == 411) {
                SessionCallback.DropDown(activity);
            } else if (backCode != 10000 && backCode != 0) {
                Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
            } else if (object.getInt("back_code") == 10000) {
                // paid is set before being copied into the intent, so RegSuccess receives isPay
                // true; PayActivity itself is not finished here.
                activity.paid = true;
                Toast.makeText(activity, "\u9a8c\u7b7e\u6210\u529f--\u652f\u4ed8\u6210\u529f", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, RegSuccess.class);
                intent.putExtra("N_S", 1);
                intent.putExtra("isPay", activity.paid);
                activity.startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
