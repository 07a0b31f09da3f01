/*
 * Runs an Alipay PayTask for the given order string and posts the result string to the
 * ZhifuActivity's handler as a Message with what set to 1. PayTask.pay blocks until payment
 * finishes, so run must execute off the UI thread.
 */
package com.dorridex.mytour.Activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable implements Runnable {
    final ZhifuActivity activity;
    final String orderInfo;

    AlipayPayRunnable(ZhifuActivity activity, String orderInfo){
        this.activity = activity;
        this.orderInfo = orderInfo;
    }
    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        String result = alipay.pay(orderInfo, true);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
