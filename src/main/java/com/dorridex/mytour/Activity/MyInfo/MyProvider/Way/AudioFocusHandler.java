/*
 * Registers for audio focus changes on behalf of a MyService, but ignores them because the
 * callback body is empty.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.media.AudioManager;

class AudioFocusHandler implements AudioManager.OnAudioFocusChangeListener {
    AudioFocusHandler(MyService service) {
        this.service = service;
    }

    final MyService service;

    public void onAudioFocusChange(int focusChange) {
    }
}
