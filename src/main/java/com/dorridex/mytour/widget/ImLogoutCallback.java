/*
 * Logout callback for the Hyphenate IM client that only logs the outcome of the logout and ignores
 * progress updates.
 */
package com.dorridex.mytour.widget;

import android.util.Log;

import com.hyphenate.EMCallBack;

class ImLogoutCallback implements EMCallBack {
    final MyApplication app;
    ImLogoutCallback(MyApplication app) {
        this.app = app;
    }
    @Override
    public void onSuccess() {
        Log.e("main", "IM 退出登录");
    }

    @Override
    public void onProgress(int progress, String status) {

    }

    @Override
    public void onError(int code, String message) {
        Log.e("main", "IM 错误");
    }
}
