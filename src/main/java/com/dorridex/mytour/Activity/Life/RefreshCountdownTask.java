/*
 * Timer task started after a successful manual refresh. Each tick posts a message with what=0 to
 * the detail screen's playHandler, reached through the owning RefreshResponseListener.
 */
package com.dorridex.mytour.Activity.Life;

import android.os.Message;

import java.util.TimerTask;

class RefreshCountdownTask extends TimerTask {
    final RefreshResponseListener owner;

    RefreshCountdownTask(RefreshResponseListener listener) {
        super();
        owner = listener;
    }

    public void run() {
        Message m = new Message();
        m.what = 0;
        owner.helper.playHandler.sendMessage(m);
    }
}
