/*
 * When the voice note finishes playing, this stops the player and resets owner.recordHintView to
 * the tap-to-play label that WayAddToolbarListener also uses.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final WayAddPack owner;
    PlaybackCompletionListener(WayAddPack pack){
        owner=pack;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.stop();
        owner.recordHintView.setText("点击播放");
    }
}
