/*
 * Runnable, built by SplashActivity, that starts the intent it was given and then finishes the
 * splash screen so it does not stay on the back stack.
 */
package com.dorridex.mytour;

import android.content.Intent;

class SplashIntentRunnable implements Runnable {
    final SplashActivity activity;
    final Intent intent;

    SplashIntentRunnable(SplashActivity splashActivity, Intent intent) {
        this.activity = splashActivity;
        this.intent = intent;
    }

    public void run() {
        this.activity.startActivity(this.intent);
        this.activity.finish();
    }
}
