/*
 * Timer task whose every tick posts a message with what=0 to the detail screen's playHandler,
 * which it reaches through the owning LifeDetailResponseHandler.
 */
package com.dorridex.mytour.Activity.Life;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final LifeDetailResponseHandler owner;

    CountdownTask(LifeDetailResponseHandler handler) {
        super();
        owner = handler;
    }

    public void run() {
        Message m = new Message();
        m.what = 0;
        owner.detailHelp.playHandler.sendMessage(m);
    }
}
