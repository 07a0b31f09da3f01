/*
 * Handles the result of a Hyphenate login. On success it hands itself, carrying name and flag, to
 * LoginSuccessRunnable on the activity's UI thread. Errors and progress are ignored.
 */
package com.dorridex.mytour.Activity;

import com.hyphenate.EMCallBack;

class ChatCallback implements EMCallBack {
    final BaseActivity activity;
    final boolean flag;
    final String name;

    ChatCallback(BaseActivity activity,String name, boolean flag){
        this.activity = activity;
        this.name = name;
        this.flag = flag;
    }
    @Override
    public void onSuccess() {
        // runOnUiThread moves the follow-up onto the main thread, whatever thread the SDK calls
        // back on.
        activity.runOnUiThread(new LoginSuccessRunnable(this));
    }

    @Override
    public void onError(int i, String s) {

    }

    @Override
    public void onProgress(int i, String s) {

    }
}
