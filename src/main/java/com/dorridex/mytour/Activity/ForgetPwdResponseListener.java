/*
 * Handles a ForgetPwd reply by its back_code and error_code. 10004 with 411 goes to
 * SessionCallback.DropDown, and any code other than 10000 or 0 shows the server's reason. 10000
 * opens a loading dialog and calls forgetPwd.verifyCode to start the next step.
 */
package com.dorridex.mytour.Activity;

import android.widget.Toast;

import com.dorridex.mytour.net.SessionCallback;
import com.dorridex.mytour.view.LoadingDialog;
import com.lzy.okhttputils.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ForgetPwdResponseListener implements com.android.volley.Response.Listener {
    final ForgetPwd forgetPwd;

    ForgetPwdResponseListener(ForgetPwd forgetPwd) {
        this.forgetPwd = forgetPwd;
    }

    public void onResponse(Object response) {
        this.handleResponse((String)response);
    }

    public void handleResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int backCode = jsonObject.optInt("back_code", 0);
            String reason = jsonObject.optString("reason", "");
            int errorCode = jsonObject.optInt("error_code", 0);
            if(backCode == 10004 && errorCode == 411) {
                SessionCallback.DropDown(this.forgetPwd);
            } else if(backCode != 10000 && backCode != 0) {
                Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
            } else if(jsonObject.getInt("back_code") == 10000) {
                // Nothing in this listener dismisses the dialog it opens here, so it stays up
                // until it is dismissed elsewhere.
                LoadingDialog.show(this.forgetPwd, "正在修改...", true, null);
                forgetPwd.verifyCode();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
