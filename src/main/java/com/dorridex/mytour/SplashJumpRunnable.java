/*
 * Runnable that leaves SplashActivity for LoginActivity and finishes the splash screen so it is
 * removed from the back stack.
 */
package com.dorridex.mytour;

import android.content.Intent;

class SplashJumpRunnable implements Runnable {
    final SplashActivity activity;

    SplashJumpRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    public void run() {
        this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
        this.activity.finish();
    }
}
