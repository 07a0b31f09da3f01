/*
 * Shows an address on LifeActivity: each message's obj is cast to String and written into
 * addressView, on the thread of the handler's looper.
 */
package com.dorridex.mytour.Activity.Life;

import android.os.Handler;
import android.os.Message;

/**
 * 更新位置
 */
class StatusMessageHandler extends Handler {
    final LifeActivity activity;

    StatusMessageHandler(LifeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A non-String obj throws ClassCastException here.
        String str = (String) msg.obj;
        activity.addressView.setText(str);
    }
}
