/*
 * Advances a recording clock once per second on the activity's uiHandler and shows it as
 * minutes:seconds in durationText. tickSeconds holds seconds 0 to 59 and recordSeconds whole
 * minutes.
 */
package com.dorridex.mytour.Activity.Life;

class VoiceTimerRunnable implements Runnable {
    final LifeActivity activity;

    VoiceTimerRunnable(LifeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.tickSeconds < 9) {
            activity.tickSeconds++;
            activity.durationText.setText(activity.recordSeconds + ":0" + activity.tickSeconds + "”");
        } else if (activity.tickSeconds >= 9 && activity.tickSeconds < 59) {
            activity.tickSeconds++;
            activity.durationText.setText(activity.recordSeconds + ":" + activity.tickSeconds + "”");
        } else if (activity.tickSeconds == 59) {
            // At 59 the seconds wrap, so 0:59 becomes 1:00.
            activity.tickSeconds = 0;
            activity.recordSeconds++;
            activity.durationText.setText(activity.recordSeconds + ":0" + activity.tickSeconds + "”");
        }
        // Each run schedules the next one a second later, so the clock keeps going until this
        // runnable is removed from uiHandler.
        activity.uiHandler.postDelayed(this, 1000);
    }
}
