package com.dorridex.mytour.Activity.Life;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final LifeDetailHelp helper;

    PlaybackCompletionListener(LifeDetailHelp lifeDetailHelp) {
        this.helper = lifeDetailHelp;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Release, then null the field so the released player is not reused; the flag and
        // label return to their idle state.
        this.helper.mediaPlayer.stop();
        this.helper.mediaPlayer.release();
        this.helper.mediaPlayer = null;
        this.helper.isPlaying = false;
        this.helper.playText.setText("听一听");
    }
}
