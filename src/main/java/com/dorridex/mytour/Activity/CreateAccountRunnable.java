/*
 * Registers an IM account on a worker thread and reports the outcome on the UI thread. Success
 * goes to CreateAccountSuccessRunnable; a HyphenateException goes to CreateAccountErrorRunnable.
 * Both reach the activity through this task.
 */
package com.dorridex.mytour.Activity;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import com.dorridex.mytour.Utils.Md5Util;

class CreateAccountRunnable implements Runnable{
    final BaseActivity activity;
    final String username;
    final String password;

    CreateAccountRunnable(BaseActivity activity,String username, String password){
        this.activity = activity;
        this.username = username;
        this.password = password;
    }
    @Override
    public void run() {
        // createAccount is a blocking SDK call, which is why this runs as a Runnable off the main
        // thread.
        try {
            // call method in SDK
            EMClient.getInstance().createAccount(username, Md5Util.md5(username+password));
            // This is reached only if createAccount returned without throwing. The account
            // password is the MD5 of username followed by password, not the raw password.
            activity.runOnUiThread(new CreateAccountSuccessRunnable(this));
        } catch (HyphenateException e) {
            activity.runOnUiThread(new CreateAccountErrorRunnable(this, e));
        }
    }
}
