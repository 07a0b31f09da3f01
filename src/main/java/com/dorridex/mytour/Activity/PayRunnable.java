/*
 * Pays through Alipay for any BaseActivity. It blocks on PayTask.pay with the order string, then
 * sends the result string to the activity's mHandler as a Message with what set to 1. It must run
 * off the UI thread because pay blocks.
 */
package com.dorridex.mytour.Activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable{
    final BaseActivity activity;
    final String orderInfo;

    PayRunnable(BaseActivity activity, String orderInfo){
        this.activity = activity;
        this.orderInfo = orderInfo;
    }
    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(orderInfo, true);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.mHandler.sendMessage(msg);
    }
}
