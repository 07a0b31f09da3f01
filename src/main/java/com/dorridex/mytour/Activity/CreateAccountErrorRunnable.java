/*
 * Runs on the UI thread after IM account creation fails. It closes the loading dialog and maps the
 * Hyphenate error code to a toast, staying silent when the user already exists. Each toast text
 * comes from string resources of the activity that started the task.
 */
package com.dorridex.mytour.Activity;

import android.widget.Toast;

import com.dorridex.mytour.R;
import com.dorridex.mytour.view.LoadingDialog;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

class CreateAccountErrorRunnable implements Runnable {
    final CreateAccountRunnable task;
    final HyphenateException exception;

    CreateAccountErrorRunnable(CreateAccountRunnable task, HyphenateException exception){
        this.task = task;
        this.exception = exception;
    }
    @Override
    public void run() {
        // The dialog is dismissed before any branch, so the loading state also ends in the silent
        // already-exists case.
        LoadingDialog.dismiss();
        int errorCode=exception.getErrorCode();
        // Each EMError constant is a distinct code, so at most one branch runs.
        if(errorCode == EMError.NETWORK_ERROR){
            Toast.makeText(task.activity.getApplicationContext(), task.activity.getResources().getString(R.string.im_network_unavailable), Toast.LENGTH_SHORT).show();
        }else if(errorCode == EMError.USER_ALREADY_EXIST){
            // 用户已存在时不提示
        }else if(errorCode == EMError.USER_AUTHENTICATION_FAILED){
            Toast.makeText(task.activity.getApplicationContext(), task.activity.getResources().getString(R.string.im_register_no_permission), Toast.LENGTH_SHORT).show();
        }else if(errorCode == EMError.USER_ILLEGAL_ARGUMENT){
            Toast.makeText(task.activity.getApplicationContext(), task.activity.getResources().getString(R.string.im_illegal_user_name), Toast.LENGTH_SHORT).show();
        }else{
            // Any code not listed above shows the generic register-failed text followed directly
            // by the exception's message, with no separator.
            Toast.makeText(task.activity.getApplicationContext(), task.activity.getResources().getString(R.string.im_register_failed) + exception.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
