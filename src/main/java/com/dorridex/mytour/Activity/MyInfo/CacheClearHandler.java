/*
 * Ends SettingActivity's cache-clearing flow: any message that reaches this handler dismisses the
 * shared LoadingDialog and shows a short completion toast on the activity.
 */
package com.dorridex.mytour.Activity.MyInfo;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dorridex.mytour.view.LoadingDialog;

class CacheClearHandler
        extends Handler {
    final SettingActivity activity;


    CacheClearHandler(SettingActivity a)
    {
        activity = a;
    }


    public void handleMessage(Message message)
    {
        LoadingDialog.dismiss();
        Toast.makeText(activity, "清理完毕，请验收", Toast.LENGTH_SHORT).show();
        super.handleMessage(message);
    }
}
