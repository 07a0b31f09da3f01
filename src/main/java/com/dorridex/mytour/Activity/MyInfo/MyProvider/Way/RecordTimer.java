/*
 * Once-a-second ticker for WayAddPack's recording clock: playbackSeconds counts 0 to 59, and
 * recordSeconds is shown before the colon. Each tick adds a second and zero-pads single digits, so
 * 0:08 becomes 0:09, 0:09 becomes 0:10, and 0:59 rolls over to 1:00.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

class RecordTimer implements Runnable {
    final WayAddPack owner;
    RecordTimer(WayAddPack pack){
        owner=pack;
    }

    @Override
    public void run() {
        if (owner.playbackSeconds < 9) {
            owner.playbackSeconds ++;
            owner.durationText.setText(owner.recordSeconds + ":0"+owner.playbackSeconds+"”");
        } else if(owner.playbackSeconds>=9&&owner.playbackSeconds<59){
            owner.playbackSeconds ++;
            owner.durationText.setText(owner.recordSeconds + ":"+owner.playbackSeconds +"”");
        } else if(owner.playbackSeconds==59){
            owner.playbackSeconds = 0;
            owner.recordSeconds++;
            owner.durationText.setText(owner.recordSeconds + ":0"+owner.playbackSeconds +"”");
        }
        // It always reposts itself, so the clock runs until its callbacks are removed from
        // owner.handler.
        owner.handler.postDelayed(this, 1000);
    }
}
