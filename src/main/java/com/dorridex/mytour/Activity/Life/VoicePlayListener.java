/*
 * When voice playback on LifeDetail completes, stops and releases the activity's player and clears
 * the field. isPlaying goes false, so the next play creates a fresh player, and playText is set
 * back to "开始播放".
 */
package com.dorridex.mytour.Activity.Life;

import android.media.MediaPlayer;

class VoicePlayListener implements MediaPlayer.OnCompletionListener {

    final LifeDetail lifeDetail;

    VoicePlayListener(LifeDetail lifeDetail) {
        this.lifeDetail = lifeDetail;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        lifeDetail.mediaPlayer.stop();
        lifeDetail.mediaPlayer.release();
        lifeDetail.mediaPlayer = null;
        lifeDetail.isPlaying = false;
        lifeDetail.playText.setText("开始播放");
    }
}
