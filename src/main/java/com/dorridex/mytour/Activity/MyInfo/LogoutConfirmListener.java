package com.dorridex.mytour.Activity.MyInfo;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorridex.mytour.LoginActivity;
import com.hyphenate.chat.EMClient;

class LogoutConfirmListener
        implements android.content.DialogInterface.OnClickListener {
    final SettingActivity activity;


    LogoutConfirmListener(SettingActivity a)
    {
        activity = a;
    }


    public void onClick(DialogInterface dialoginterface, int i)
    {
        activity.editor.putInt("userid", 0);
        activity.editor.putString("token", "");
        activity.editor.putInt("isLogin", 0);
        activity.editor.putInt("USERTYPE", 0);
        activity.editor.putBoolean("voice", false);
        activity.editor.putBoolean("news", false);
        activity.editor.commit();
        EMClient.getInstance().logout(true, new LogoutCallback(this));

        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
