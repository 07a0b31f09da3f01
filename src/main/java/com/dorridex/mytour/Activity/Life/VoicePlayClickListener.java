/*
 * Plays or stops one answer's voice clip. Playback state lives on the AnswerDetail screen as one
 * MediaPlayer and one playing flag shared by every row. A tap starts a new player only when
 * nothing is playing; otherwise it stops whatever is playing, even a clip started from another
 * row. VoicePlaybackCompletionListener resets the same state when a clip ends.
 */
package com.dorridex.mytour.Activity.Life;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.dorridex.mytour.Utils.StartOnPreparedListener;
import com.dorridex.mytour.config.ApiUrls;

import java.io.IOException;

/**
 * 播放录音语音
 */
class VoicePlayClickListener implements View.OnClickListener {
    private String voiceLength;
    private String voicePath;
    /**
     * The row label that switches between the playing and idle texts;
     * VoicePlaybackCompletionListener resets it too.
     */
    TextView statusText;
    final AnswerDetail detail;

    public VoicePlayClickListener(AnswerDetail detail, TextView statusText, String voiceLength, String voicePath) {
        this.detail = detail;
        this.statusText = statusText;
        this.voiceLength = voiceLength;
        this.voicePath = voicePath;
    }

    @Override
    public void onClick(View v) {
        // A length of "0" means there is no clip, so the tap does nothing.
        if (voiceLength.equals("0")) {
            return;
        } else {
            if (!detail.playing) {
                detail.mediaPlayer = new MediaPlayer();
                // playing is set before preparation finishes, so a second tap during preparation
                // takes the stop branch.
                detail.playing = true;
                statusText.setText("播放中");
                try {
                    detail.mediaPlayer.reset();
                    // voicePath is resolved against siteHost. prepareAsync() prepares in the
                    // background and playback starts once the source is ready.
                    detail.mediaPlayer.setDataSource(ApiUrls.siteHost + voicePath);
                    detail.mediaPlayer.setOnPreparedListener(new StartOnPreparedListener());
                    detail.mediaPlayer.prepareAsync();
                    detail.mediaPlayer.setOnCompletionListener(new VoicePlaybackCompletionListener(this));
                } catch (IOException e) {
                    // If setting up the source fails, the new player is released and the state
                    // goes back to idle, so the next tap can try again.
                    e.printStackTrace();
                    detail.mediaPlayer.release();
                    detail.mediaPlayer = null;
                    detail.playing = false;
                    statusText.setText("听一听");
                }
            } else {
                // Stops the shared player, which a different row may have started; only this row's
                // label is reset.
                detail.mediaPlayer.stop();
                detail.mediaPlayer.release();
                detail.mediaPlayer = null;
                detail.playing = false;
                statusText.setText("听一听");
            }
        }
    }


}
