/*
 * Handles a ForgetPwd reply parsed from the response string. back_code and error_code choose
 * between a session drop, a toast with the server's reason, or starting MainActivity and closing
 * ForgetPwd. Each branch also dismisses the shared loading dialog.
 */
package com.dorridex.mytour.Activity;

import android.content.Intent;
import android.widget.Toast;

import com.dorridex.mytour.MainActivity;
import com.dorridex.mytour.net.SessionCallback;
import com.dorridex.mytour.view.LoadingDialog;
import com.lzy.okhttputils.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ForgetPwdFinishListener implements com.android.volley.Response.Listener {
    final ForgetPwd forgetPwd;

    ForgetPwdFinishListener(ForgetPwd forgetPwd) {
        this.forgetPwd = forgetPwd;
    }

    public void onResponse(Object response) {
        // The cast holds when this listener is paired with a StringRequest. Any other payload type
        // would throw ClassCastException here.
        this.handleResponse((String)response);
    }

    public void handleResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int backCode = jsonObject.optInt("back_code", 0);
            String reason = jsonObject.optString("reason", "");
            int errorCode = jsonObject.optInt("error_code", 0);
            if(backCode == 10004 && errorCode == 411) {
                SessionCallback.DropDown(forgetPwd);
                LoadingDialog.dismiss();
            } else if(backCode != 10000 && backCode != 0) {
                Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                LoadingDialog.dismiss();
            } else if(jsonObject.getInt("back_code") == 10000) {
                Intent intent = new Intent();
                intent.setClass(forgetPwd, MainActivity.class);
                forgetPwd.startActivity(intent);
                LoadingDialog.dismiss();
                // finish runs after startActivity, so ForgetPwd leaves the back stack once
                // MainActivity has been launched.
                forgetPwd.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
