/*
 * Resets the AnswerDetail's shared playback state when a clip ends. It stops and releases the
 * player, nulls it, clears playing and restores the label of the row that started the clip.
 */
package com.dorridex.mytour.Activity.Life;

import android.media.MediaPlayer;

/**
 * 文件播放完成的回调
 */
class VoicePlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final VoicePlayClickListener parent;

    VoicePlaybackCompletionListener(VoicePlayClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCompletion(MediaPlayer pMediaPlayer) {
        parent.detail.mediaPlayer.stop();
        parent.detail.mediaPlayer.release();
        parent.detail.mediaPlayer = null;
        parent.detail.playing = false;
        parent.statusText.setText("听一听");
    }
}
