/*
 * Turns a payment result message into a toast. The raw string is parsed by the PayResult
 * constructor. TextUtils.equals accepts a null status, so a missing status falls through to the
 * failure toast without throwing.
 */
package com.dorridex.mytour.Activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorridex.mytour.Alipay.PayResult;

/**
 * Handles what == 1 messages whose obj is the raw result string from PayTask.pay; it only shows a
 * toast for the status.
 */
class PayResultToastHandler extends Handler{
    /**
     * Used only as the Context for the toasts.
     */
    final ZhifuActivity activity;

    /**
     * With no Looper passed, the handler binds to the looper of the thread that constructs it, and
     * messages are handled there.
     */
    PayResultToastHandler(ZhifuActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1: {
                // msg.obj must be a String; any other type throws ClassCastException here.
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.getResult();

                // Any status other than "9000" or "8000", null included, is reported as failure.
                String resultStatus = payResult.getResultStatus();
                // resultStatus 为“9000”代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();

                } else {
                    // "8000"代表支付结果确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值判断为支付失败
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                }
                break;
            }
            // Other message codes are ignored.
            default:
                break;
        }
    };
}
