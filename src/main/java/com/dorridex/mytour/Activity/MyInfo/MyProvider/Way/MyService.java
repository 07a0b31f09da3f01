/*
 * Plays one network voice at a time for LineDetails, which binds to it and calls play and stop.
 * play stops any current sound, asks for music audio focus, loads the URL asynchronously and
 * starts a repeating loading toast; onPrepared starts playback once the data is ready. currentUrl,
 * the handler and progressRunnable are shared state between play, stop and the runnable.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import java.io.IOException;

//语音播放服务[绑定后通过LocalBinder取得]
public class MyService extends Service implements MediaPlayer.OnPreparedListener {
    //播放器
    MediaPlayer mediaPlayer;
    /**
     * The url being loaded; progressRunnable clears it once playback starts, so a second tap on a
     * voice still loading is ignored.
     */
    String currentUrl = "";
    /**
     * Created during service construction, so it posts to the thread that built the service.
     */
    Handler handler = new Handler();
    //加载中提示，每500毫秒显示一次，直到开始播放
    Runnable progressRunnable = new PlaybackProgressRunnable(this);
    Toast toast;

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        toast = Toast.makeText(this, "语音加载中...", Toast.LENGTH_SHORT);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder(this);
    }

    //播放网络语音，先停止正在播放的
    public void play(String url) throws IOException {
        // A repeat request for the URL that is still loading returns at once, so the loading is
        // not restarted.
        if (url.equals(currentUrl)) {
            return;
        }
        // reset returns the player to its idle state, which setDataSource requires.
        stop();
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).requestAudioFocus(
                new AudioFocusHandler(this), AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        mediaPlayer.setDataSource(url);
        // prepareAsync does not block; onPrepared receives the ready player and starts it.
        mediaPlayer.prepareAsync();
        currentUrl = url;
        handler.post(progressRunnable);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    //停止播放
    public void stop() {
        handler.removeCallbacks(progressRunnable);
        currentUrl = "";
        // reset also drops a voice that is still loading.
        mediaPlayer.reset();
    }

    @Override
    public void onDestroy() {
        // The runnable is removed before release so it cannot run against a released player.
        handler.removeCallbacks(progressRunnable);
        mediaPlayer.release();
        mediaPlayer = null;
        super.onDestroy();
    }
}
