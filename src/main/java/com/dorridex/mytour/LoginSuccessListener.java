/*
 * Parses the login reply from the Volley request. On back_code 10000 it saves the session through
 * MainActivity's preference editor, sets a push alias and starts the chat login. Any other code
 * closes the loading dialog and shows the server's reason.
 */
package com.dorridex.mytour;

import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.Response;
import com.dorridex.mytour.Utils.Md5Util;
import com.dorridex.mytour.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

class LoginSuccessListener implements Response.Listener {
    final MainActivity activity;
    final String mobile;
    final String password;

    LoginSuccessListener(MainActivity activity, String tel, String pass) {
        this.activity = activity;
        this.mobile = tel;
        this.password = pass;
    }

    public void onResponse(Object obj) {
        // Volley delivers the body as a String, hence the cast.
        parseLoginResponse((String) obj);
    }

    public void parseLoginResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // If any key read below is missing, getInt or getString throws a JSONException, which
            // is only printed in the catch.
            if (json.getInt("back_code") == 10000) {
                int role = json.getInt("usertype");
                String token = json.getString("token");
                int userId = json.getInt("userid");
                // mobile and nickName from the reply are only logged. The value stored under
                // mobile is the number the user typed (this.mobile).
                String mobile = json.getString("mobile");
                String nickName = json.getString("nickname");
                Log.i("TAGGGGGG", userId + "  " + mobile + "  " + nickName);
                this.activity.editor.putString("mobile", this.mobile);
                // The stored pwd uses the same hash sent with the request: md5 of mobile plus
                // password.
                this.activity.editor.putString("pwd", Md5Util.md5(this.mobile + this.password));
                this.activity.editor.putInt("userid", userId);
                this.activity.editor.putString("token", token);
                // isLogin set to 1 marks the user as logged in for later checks.
                this.activity.editor.putInt("isLogin", 1);
                this.activity.editor.putInt("USERTYPE", role);
                JPushInterface.setAliasAndTags(this.activity.getApplicationContext(), this.mobile, null, this.activity.aliasCallback);
                // commit writes synchronously, so the values are saved before loginIM runs.
                this.activity.editor.commit();
                // loginIM receives the plain password, not the hash.
                this.activity.loginIM(this.mobile, this.password, true);
                return;
            }
            LoadingDialog.dismiss();
            Toast.makeText(this.activity, json.getString("reason"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
