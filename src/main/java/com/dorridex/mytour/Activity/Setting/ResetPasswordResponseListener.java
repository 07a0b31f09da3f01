/*
 * Handles the reset reply. After a back_code of 10000 it clears the saved login state, opens
 * MainActivity, closes the loading dialog that VerifyPinResponseListener opened and finishes
 * FindPwd. The 10004/411 pair goes to SessionCallback.DropDown, and other nonzero codes toast the
 * server's reason.
 */
package com.dorridex.mytour.Activity.Setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;
import com.dorridex.mytour.MainActivity;
import com.dorridex.mytour.net.SessionCallback;
import com.dorridex.mytour.view.LoadingDialog;
import com.dorridex.mytour.widget.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

class ResetPasswordResponseListener implements Response.Listener {
    final FindPwd activity;

    ResetPasswordResponseListener(FindPwd activity) {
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
                // When optInt returned 0, the code goes on only if the key really holds 10000; an
                // absent key makes getInt throw into the catch.
                if (jsonObj.getInt("back_code") == 10000) {
                    Toast.makeText(activity, "重置成功，请牢记！", Toast.LENGTH_SHORT).show();
                    SharedPreferences sp = MyApplication.getConfigPrefs();
                    // userid, token, isLogin and USERTYPE are reset together, so FeedBack's
                    // isLogin check no longer passes; commit writes them before MainActivity
                    // starts.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("userid", 0);
                    editor.putString("token", "");
                    editor.putInt("isLogin", 0);
                    editor.putInt("USERTYPE", 0);
                    editor.commit();

                    Intent intent = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent);
                    LoadingDialog.dismiss();
                    activity.finish();
                }


            } else {
                Toast.makeText(activity, jsonObj.getString("reason"), Toast.LENGTH_SHORT).show();
                LoadingDialog.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
