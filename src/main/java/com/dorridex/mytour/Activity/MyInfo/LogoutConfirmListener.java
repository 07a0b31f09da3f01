/*
 * Positive-button handler of the quit dialog. It wipes the stored login from the config
 * preferences, starts the chat client's logout, then opens LoginActivity and finishes the current
 * screen.
 */
package com.dorridex.mytour.Activity.MyInfo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dorridex.mytour.LoginActivity;
import com.dorridex.mytour.widget.MyApplication;
import com.hyphenate.chat.EMClient;

class LogoutConfirmListener
        implements android.content.DialogInterface.OnClickListener {
    final Activity activity;
    final SharedPreferences.Editor editor;


    LogoutConfirmListener(Activity a)
    {
        activity = a;
        editor = MyApplication.getConfigPrefs().edit();
    }


    public void onClick(DialogInterface dialoginterface, int i)
    {
        // Zero and empty values for the id, token and flags mark the user as logged out. commit
        // writes them synchronously, before the login screen is started.
        editor.putInt("userid", 0);
        editor.putString("token", "");
        editor.putInt("isLogin", 0);
        editor.putInt("USERTYPE", 0);
        editor.putBoolean("voice", false);
        editor.putBoolean("news", false);
        editor.commit();
        // The reply goes to LogoutCallback, which ignores it, so the login screen opens whether or
        // not the chat logout succeeds.
        EMClient.getInstance().logout(true, new LogoutCallback(this));

        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
