/*
 * Processes the login reply. On back_code 10000 it saves the user id, token, user type and a
 * logged-in flag through RegSuccess's editor, commits them, closes the loading dialog and starts
 * the IM login. Any code other than 0 or 10000 toasts the server's reason. Cached replies are
 * ignored.
 */
package com.dorridex.mytour.Activity;

import android.app.Activity;
import android.widget.Toast;

import com.dorridex.mytour.net.SessionDialogCallback;
import com.dorridex.mytour.view.LoadingDialog;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseCallback extends SessionDialogCallback<Object> {
    final RegSuccess success;

    LoginResponseCallback(RegSuccess success, Activity activity, Type type){
        super(activity,type);
        this.success = success;
    }
    @Override
    public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
        if (!isFromCache) {
            try {
                String message = response.body().string();
                JSONObject jsonObject = new JSONObject(message);
                // There is no separate session-expiry check here. A missing back_code reads as 0
                // and enters the branch below.
                int code = jsonObject.optInt("back_code", 0);
                String reason = jsonObject.optString("reason", "");
                if (code == 10000 || code == 0){
                    // If back_code is missing, getInt throws and the JSONException is printed. If
                    // a later key is missing, the earlier puts stay uncommitted in the editor.
                    if (jsonObject.getInt("back_code") == 10000) {
                        success.editor.putInt("userid", jsonObject.getInt("userid"));
                        success.editor.putString("token", jsonObject.getString("token"));

                        success.editor.putInt("USERTYPE", jsonObject.getInt("usertype"));
                        // isLogin is stored as 1 alongside the credentials, so a single commit
                        // writes all four values together.
                        success.editor.putInt("isLogin", 1);
                        // commit writes synchronously, so the values are saved before loginIM
                        // runs.
                        success.editor.commit();
                        LoadingDialog.dismiss();
                        // The IM credentials come from the stored mobile and pwd preferences, not
                        // from this reply. The flag is passed to loginIM as true.
                        success.loginIM(BaseActivity.sp.getString("mobile", ""), BaseActivity.sp.getString("pwd", ""), true);
                    }
                }
                else {
                    Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
    }
}
