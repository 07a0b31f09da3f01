/*
 * Middle step of the FindPwd chain. A reply of 10000 shows a loading dialog and calls
 * resetPassword. The 10004/411 pair goes to SessionCallback.DropDown, and other nonzero codes
 * toast a failure with the server's reason.
 */
package com.dorridex.mytour.Activity.Setting;

import android.widget.Toast;

import com.android.volley.Response;
import com.dorridex.mytour.net.SessionCallback;
import com.dorridex.mytour.view.LoadingDialog;
import com.lzy.okhttputils.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyPinResponseListener implements Response.Listener {
    final FindPwd activity;

    VerifyPinResponseListener(FindPwd activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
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
                // When optInt returned 0 because the key is missing, getInt throws into the catch,
                // so neither the dialog nor the reset runs.
                if (jsonObj.getInt("back_code") == 10000) {
                    // The dialog opened here stays up until ResetPasswordResponseListener
                    // dismisses it after the reset reply.
                    LoadingDialog.show(activity, "正在修改...", true, null);
                    activity.resetPassword();
                }


            } else {
                Toast.makeText(OkHttpUtils.getContext(), "修改失败!" + jsonObj.optString("reason", ""), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
