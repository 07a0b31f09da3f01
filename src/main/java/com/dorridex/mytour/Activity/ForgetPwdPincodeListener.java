/*
 * Handles the server's reply to a verification-code request from the ForgetPwd screen by parsing
 * the body as JSON and showing a toast with either a success message or the server's reason.
 */
package com.dorridex.mytour.Activity;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class ForgetPwdPincodeListener implements com.android.volley.Response.Listener {
    final ForgetPwd forgetPwd;

    ForgetPwdPincodeListener(ForgetPwd forgetPwd) {
        this.forgetPwd = forgetPwd;
    }

    public void onResponse(Object response) {
        this.handleResponse((String)response);
    }

    public void handleResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if(jsonObject.getInt("back_code") == 10000) {
                Toast.makeText(this.forgetPwd,"验证码已发送成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.forgetPwd,jsonObject.getString("reason"), Toast.LENGTH_SHORT).show();
                // onFinish is called directly so its end-of-countdown handling runs now, not at
                // expiry; cancel then stops the remaining ticks.
                forgetPwd.countDownTimer.onFinish();
                forgetPwd.countDownTimer.cancel();

            }
        } catch (JSONException e) {
            // Unparsable JSON or a missing key is only logged, so no toast is shown and the
            // countdown keeps running.
            e.printStackTrace();
        }
    }
}
