/*
 * Runs on the UI thread after an account is created. It closes the loading dialog, shows the
 * success text as a long toast and finishes the activity that started the task.
 */
package com.dorridex.mytour.Activity;

import android.widget.Toast;

import com.dorridex.mytour.R;
import com.dorridex.mytour.view.LoadingDialog;

class CreateAccountSuccessRunnable implements Runnable{
    final CreateAccountRunnable task;

    CreateAccountSuccessRunnable( CreateAccountRunnable task){
        this.task = task;

    }
    @Override
    public void run() {
        LoadingDialog.dismiss();
        Toast.makeText(task.activity.getApplicationContext(),task.activity.getResources().getString(R.string.im_register_success), Toast.LENGTH_LONG).show();
        task.activity.finish();
    }
}
