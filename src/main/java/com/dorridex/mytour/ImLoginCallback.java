/*
 * Receives the result of an asynchronous chat-server login started from LoginActivity. Success
 * hands the next step to ImLoginSuccessRunnable on the UI thread, and a failure is only logged.
 */
package com.dorridex.mytour;

import android.util.Log;

import com.hyphenate.EMCallBack;

class ImLoginCallback implements EMCallBack {
    final LoginActivity activity;
    final String imUser;

    ImLoginCallback(LoginActivity loginActivity, String user) {
        this.activity = loginActivity;
        this.imUser = user;
    }

    public void onError(int code, String error) {
        Log.d("main", "登陆聊天服务器失败！");
    }

    public void onProgress(int progress, String status) {
    }

    public void onSuccess() {
        // The runnable is given this callback, so it can reach both the activity and imUser.
        this.activity.runOnUiThread(new ImLoginSuccessRunnable(this));
    }
}
