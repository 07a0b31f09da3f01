/*
 * Handles the server reply to RegisterActivity's verification-code request. The raw Volley result
 * is cast to a String and parsed as JSON; a back_code of 10000 is stored on the activity and a
 * confirmation toast shown, while any other code toasts the server's reason.
 */
package com.dorridex.mytour;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class PincodeSuccessListener implements Response.Listener {
    final RegisterActivity activity;

    PincodeSuccessListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    public void onResponse(Object obj) {
        parsePincodeResponse((String) obj);
    }

    public void parsePincodeResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("back_code") == 10000) {
                this.activity.pendingFlagP = json.getInt("back_code");
                Toast.makeText(this.activity, "验证码已发送", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(this.activity, json.getString("reason"), Toast.LENGTH_SHORT).show();
            // onFinish runs the timer's end handling at once, then cancel stops any further ticks.
            this.activity.countDownTimer.onFinish();
            this.activity.countDownTimer.cancel();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
