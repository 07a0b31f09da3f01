/*
 * Handler for Alipay payment flow messages on a BaseActivity. Message 0 calls activity.pay().
 * Message 1 parses the String in msg.obj with PayResult and branches on its result status. Success
 * toasts and then depends on activity.id: 4 sends a recharge notification, while other ids mark a
 * release and open MyOrder.
 */
package com.dorridex.mytour.Activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorridex.mytour.Activity.MyInfo.MyOrder;
import com.dorridex.mytour.Activity.Trip.ConfirmRelease;
import com.dorridex.mytour.Alipay.PayResult;

/**
 * 功能说明：支付宝回调操作
 *
 */
class PayResultHandler extends Handler {

    final BaseActivity activity;

    PayResultHandler(BaseActivity activity) {
        // The no-argument Handler binds to the constructing thread's Looper, so it must be created
        // on a Looper thread (normally the main one) for the toasts and startActivity to run
        // there.
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.pay();
                break;
            case 1: {
                // msg.obj must be the raw result String; any other type throws ClassCastException.
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.parseResult();
                String resultStatus = payResult.getResultStatus();

                // TextUtils.equals accepts null, so a result with no status fails both comparisons
                // and ends at the last toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
                    // id 4 calls RechargeNotify with activity.ordersn and stays on screen. Any
                    // other id sets ConfirmRelease.isReleasing and opens MyOrder, and id 2 also
                    // gets the friend-added toast.
                    if (activity.id == 4) {
                        activity.RechargeNotify(activity.ordersn);
                    } else {
                        if (activity.id == 2) {
                            Toast.makeText(activity, "已加为好友，请在消息中查看", Toast.LENGTH_SHORT).show();
                        }
                        ConfirmRelease.isReleasing = true;
                        Intent intent = new Intent(activity, MyOrder.class);
                        activity.startActivity(intent);
                    }

                } else {
                    // “8000” 表示支付结果仍在确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();

                    }
                }
                break;
            }
            // Other message codes are ignored.
            default:
                break;
        }
    }
}
