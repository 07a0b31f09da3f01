/*
 * Once-a-second runnable for ContinueAsk's recording clock. Here ticks counts seconds from 0 to 59
 * and seconds counts minutes.
 */
package com.dorridex.mytour.Activity.Life;

class RecordTimerTask implements Runnable {
    final ContinueAsk activity;

    RecordTimerTask(ContinueAsk activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Trace: ticks 8 becomes 9 and shows "0:09"; ticks 9 becomes 10 and shows "0:10"; ticks 59
        // rolls to 0 with seconds 1 and shows "1:00".
        if (activity.ticks < 9) {
            activity.ticks++;
            activity.timeView.setText(activity.seconds + ":0" + activity.ticks + "”");
        } else if (activity.ticks >= 9 && activity.ticks < 59) {
            activity.ticks++;
            activity.timeView.setText(activity.seconds + ":" + activity.ticks + "”");
        } else if (activity.ticks == 59) {
            activity.ticks = 0;
            activity.seconds++;
            activity.timeView.setText(activity.seconds + ":0" + activity.ticks + "”");
        }
        // Reposts itself on every run, so the clock keeps going until its callbacks are removed
        // from the handler.
        activity.handler.postDelayed(this, 1000);
    }
}
