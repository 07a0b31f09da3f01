/*
 * Extends BaseCallback with a shared helper that wipes the saved login. Each instance stores
 * either a response class or a reflective Type, depending on which constructor is used, and the
 * other stays null.
 */
package com.dorridex.mytour.net;

import android.content.SharedPreferences;

import com.dorridex.mytour.widget.MyApplication;

import java.lang.reflect.Type;

public abstract class SessionCallback<T> extends BaseCallback<T> {
    private Class<T> clazz;
    private Type type;

    public SessionCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    public SessionCallback(Type type) {
        this.type = type;
    }


    /**
     * Resets every saved login value to empty, zero or false. commit writes synchronously, so the
     * cleared values are in place before the click listeners start an activity or exit.
     */
    static void clearSP() {
        SharedPreferences sp = MyApplication.getConfigPrefs();
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("mobile", "");
        editor.putString("pwd", "");                                                                    // password
        editor.putInt("userid", 0);
        editor.putString("token", "");
        editor.putInt("USERTYPE", 0);
        editor.putInt("isLogin", 0);
        editor.putBoolean("voice", false);
        editor.putBoolean("news", false);
        editor.commit();

    }

}
