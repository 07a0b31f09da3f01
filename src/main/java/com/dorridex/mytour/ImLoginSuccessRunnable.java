/*
 * Runnable whose only effect is a debug log under tag "main" that reports a successful chat-server
 * login, followed by callback.imUser.
 */
package com.dorridex.mytour;

import android.util.Log;

class ImLoginSuccessRunnable implements Runnable {
    final ImLoginCallback callback;

    ImLoginSuccessRunnable(ImLoginCallback imLoginCallback) {
        this.callback = imLoginCallback;
    }

    public void run() {
        Log.d("main", "登陆聊天服务器成功！" + this.callback.imUser);
    }
}
