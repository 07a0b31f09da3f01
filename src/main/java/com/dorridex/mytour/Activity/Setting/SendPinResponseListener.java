/*
 * Parses the JSON reply to the SMS-code request and picks an outcome from back_code and
 * error_code: a session drop, a confirmation toast, or the server's reason with the countdown
 * stopped.
 */
package com.dorridex.mytour.Activity.Setting;

import android.widget.Toast;

import com.android.volley.Response;
import com.dorridex.mytour.net.SessionCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SendPinResponseListener implements Response.Listener {
    final FindPwd activity;

    SendPinResponseListener(FindPwd activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The listener is raw, so the response arrives as Object; a StringRequest delivers the
        // body as a String.
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            // optInt yields 0 for a missing field, so a reply with no back_code falls into the
            // second branch and shows nothing.
            int error_code = jsonObj.optInt("error_code", 0);
            int back_code = jsonObj.optInt("back_code", 0);
            if (back_code == 10004 && error_code == 411) {
                SessionCallback.DropDown(activity);
            } else if (back_code == 10000 || back_code == 0) {
                // Only 10000 confirms sending; a 0 code passes silently.
                if (jsonObj.getInt("back_code") == 10000) {
                    Toast.makeText(activity, "验证码已发送", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, jsonObj.getString("reason"), Toast.LENGTH_SHORT).show();
                // onFinish is invoked directly to run the timer's end-of-count handling at once,
                // and cancel then stops any further ticks.
                activity.countDownTimer.onFinish();
                activity.countDownTimer.cancel();
            }
        } catch (JSONException e) {
            // A malformed reply, or one without a reason, is only logged, and the countdown keeps
            // running.
            e.printStackTrace();
        }
    }
}
