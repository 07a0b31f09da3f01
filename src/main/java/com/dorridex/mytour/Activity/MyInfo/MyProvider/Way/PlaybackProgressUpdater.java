/*
 * Repeating task that shows the elapsed and total playback time as "position/duration", both
 * formatted by owner.formatDuration.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

class PlaybackProgressUpdater implements Runnable {
    final WayAddPack owner;
    PlaybackProgressUpdater(WayAddPack pack){
        owner=pack;
    }

    @Override
    public void run() {
        if (owner.voicePlayer.isPlaying()) {
            owner.durationText.setText(owner.formatDuration(owner.voicePlayer.getCurrentPosition())+
                    "/"+owner.formatDuration(owner.voicePlayer.getDuration()));
        }
        // It reposts itself on every run, so it keeps ticking until removed from owner.handler;
        // while nothing is playing it only skips the text update.
        owner.handler.postDelayed(this, 1000);
    }
}
