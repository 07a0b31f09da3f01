/*
 * When a voice clip on LifeDetail finishes, stops and releases the activity's own player, not the
 * mp argument, and clears the field. voicePlaying goes false, so the next tap builds a new player,
 * and the label returns to "听一听".
 */
package com.dorridex.mytour.Activity.Life;

import android.media.MediaPlayer;

class LifeDetailPlaybackListener implements MediaPlayer.OnCompletionListener {

    final LifeDetail lifeDetail;

    LifeDetailPlaybackListener(LifeDetail lifeDetail) {
        this.lifeDetail = lifeDetail;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        lifeDetail.mediaPlayer.stop();
        lifeDetail.mediaPlayer.release();
        lifeDetail.mediaPlayer = null;
        lifeDetail.voicePlaying = false;

        lifeDetail.voiceStatusText.setText("听一听");
    }
}
