/*
 * Calls start on whichever MediaPlayer reports ready, so one instance can serve several players.
 */
package com.dorridex.mytour.Utils;

import android.media.MediaPlayer;

/**
 * Starts a player that was prepared with prepareAsync once it is ready.
 */
public class StartOnPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }
}
