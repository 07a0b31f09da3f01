/*
 * Handles a Volley reply to a modify request. It parses the reply as JSON and routes back_code
 * 10004 with error_code 411 to DropDown. It does nothing for 10000 or 0, and toasts a failure
 * message with the server's reason for any other code.
 */
package com.dorridex.mytour.Activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.dorridex.mytour.net.SessionCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ModifyResponseListener implements Response.Listener<String> {
    final BaseActivity activity;

    ModifyResponseListener(BaseActivity activity){
        this.activity = activity;
    }
    @Override
    public void onResponse(String response) {
        // The parsing lives in parseResponse so it can also be called directly with a raw reply
        // string.
        parseResponse(response);
    }

    public void parseResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.optInt("back_code", 0);
            String reason = jsonObject.optString("reason", "");
            int errorCode = jsonObject.optInt("error_code", 0);
            if (code == 10004 && errorCode == 411) {
                SessionCallback.DropDown(activity);
            }else if (code == 10000 || code == 0){} else {
                Toast.makeText(activity, "修改失败!" + reason, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Malformed JSON is only printed, so no toast appears.
            e.printStackTrace();
        }

    }
}
