/*
 * Called when LifeActivity's replay finishes. It stops and releases the player, nulls the field
 * and clears isPlaying, so the next play request builds a new player and the label again offers
 * playback.
 */
package com.dorridex.mytour.Activity.Life;

import android.media.MediaPlayer;

class LifeReplayCompletionListener implements MediaPlayer.OnCompletionListener {
    final LifeActivity activity;

    LifeReplayCompletionListener(LifeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer pMediaPlayer) {
        activity.mediaPlayer.stop();
        activity.mediaPlayer.release();
        activity.mediaPlayer = null;
        activity.isPlaying = false;
        activity.playText.setText("开始播放");
    }
}
