/*
 * Parses a Volley reply in RegisterActivity. back_code 10000 moves on to requestRegister. Any
 * other code shows the reason and ends the countdown.
 */
package com.dorridex.mytour;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterSuccessListener implements Response.Listener {
    final RegisterActivity activity;

    RegisterSuccessListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    public void onResponse(Object obj) {
        parseRegisterResponse((String) obj);
    }

    public void parseRegisterResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("back_code") == 10000) {
                this.activity.requestRegister();
                return;
            }
            Toast.makeText(this.activity, json.getString("reason"), Toast.LENGTH_SHORT).show();
            // Here cancel runs before onFinish, the reverse of the pincode listener. In both,
            // onFinish must be called explicitly because cancel does not call it.
            this.activity.countDownTimer.cancel();
            this.activity.countDownTimer.onFinish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
