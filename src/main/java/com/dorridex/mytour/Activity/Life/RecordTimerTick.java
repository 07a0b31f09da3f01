/*
 * Advances a minutes-and-seconds display on detail.durationText by one second per run. It then
 * reposts itself on detail.uiHandler with a 1000 ms delay, so it keeps ticking until it is removed
 * from that handler.
 */
package com.dorridex.mytour.Activity.Life;

class RecordTimerTick implements Runnable {
    final LifeDetail detail;

    RecordTimerTick(LifeDetail lifeDetail) {
        this.detail = lifeDetail;
    }

    @Override
    public void run() {
        // A value below 9 is incremented and padded, so 8 becomes :09.
        if (this.detail.playSeconds < 9) {
            this.detail.playSeconds = this.detail.playSeconds + 1;
            this.detail.durationText.setText(this.detail.recordSeconds + ":0" + this.detail.playSeconds + "”");
        } else if (this.detail.playSeconds >= 9 && this.detail.playSeconds < 59) {
            this.detail.playSeconds = this.detail.playSeconds + 1;
            this.detail.durationText.setText(this.detail.recordSeconds + ":" + this.detail.playSeconds + "”");
        } else if (this.detail.playSeconds == 59) {
            this.detail.playSeconds = 0;
            this.detail.recordSeconds = this.detail.recordSeconds + 1;
            this.detail.durationText.setText(this.detail.recordSeconds + ":0" + this.detail.playSeconds + "”");
        }
        this.detail.uiHandler.postDelayed(this, 1000);
    }
}
