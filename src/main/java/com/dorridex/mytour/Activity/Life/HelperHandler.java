/*
 * Handler bound to the help screen that adds no behavior of its own: each message goes straight to
 * Handler's default handling.
 */
package com.dorridex.mytour.Activity.Life;

import android.os.Handler;
import android.os.Message;

class HelperHandler extends Handler {
    final LifeDetailHelp helper;

    HelperHandler(LifeDetailHelp lifeDetailHelp) {
        this.helper = lifeDetailHelp;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
