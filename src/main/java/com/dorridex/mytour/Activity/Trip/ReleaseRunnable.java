/*
 * Runs a delayed finish for the ConfirmRelease screen.
 */
package com.dorridex.mytour.Activity.Trip;

/**
 * Closes the confirmation popup after it has been shown for a moment.
 */
class ReleaseRunnable implements Runnable {
    final ConfirmRelease activity;

    ReleaseRunnable(ConfirmRelease activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // It waits 2000 ms on the thread that runs it; if that sleep is interrupted, it still
        // finishes at once.
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.finish();
    }
}
