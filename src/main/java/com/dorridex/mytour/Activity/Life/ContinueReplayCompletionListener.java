/*
 * Runs when replay of the ContinueAsk recording ends. It releases the player and nulls the field
 * so the next replay builds a new one, then clears the playing flag and resets the button label.
 */
package com.dorridex.mytour.Activity.Life;

import android.media.MediaPlayer;

class ContinueReplayCompletionListener implements MediaPlayer.OnCompletionListener {
    final ContinueAsk activity;

    ContinueReplayCompletionListener(ContinueAsk activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer pMediaPlayer) {
        activity.player.stop();
        activity.player.release();
        activity.player = null;
        activity.playing = false;
        activity.playText.setText("开始播放");
    }
}
