/*
 * Reads flag and activity from the ChatCallback that built it. With flag set, it starts
 * LoginActivity and finishes the current activity.
 */
package com.dorridex.mytour.Activity;

import android.content.Intent;

import com.dorridex.mytour.LoginActivity;
import com.dorridex.mytour.view.LoadingDialog;

/**
 * UI-thread step after the chat login: it hides the loading dialog and, when flag is set, opens the
 * tab screen and closes the activity.
 */
class LoginSuccessRunnable implements Runnable {
    final ChatCallback callback;

    LoginSuccessRunnable(ChatCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The dialog is dismissed in every case, whether or not flag is set.
        LoadingDialog.dismiss();
        if (callback.flag) {
            callback.activity.startActivity(new Intent(callback.activity, LoginActivity.class));
            callback.activity.finish();
        }
    }
}
