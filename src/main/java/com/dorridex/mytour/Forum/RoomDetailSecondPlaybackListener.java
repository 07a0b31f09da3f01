/*
 * Cleans up after the answer voice clip finishes, like the help clip listener but resetting
 * answerVoiceStatusView.
 */
package com.dorridex.mytour.Forum;

import android.media.MediaPlayer;

class RoomDetailSecondPlaybackListener implements MediaPlayer.OnCompletionListener {
    final RoomDetail detail;

    RoomDetailSecondPlaybackListener(RoomDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Shares detail.mediaPlayer and playing with the help listener; nulling the released
        // player means the next play must create a fresh one.
        this.detail.mediaPlayer.stop();
        this.detail.mediaPlayer.release();
        this.detail.mediaPlayer = null;
        this.detail.playing = false;
        this.detail.answerVoiceStatusView.setText("听一听");
    }
}
