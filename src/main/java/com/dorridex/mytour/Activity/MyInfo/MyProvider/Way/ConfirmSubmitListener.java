/*
 * Click handler on LineDetails that asks for confirmation before the trip is submitted to the
 * user, showing an alert with a confirm button and a cancel button.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.app.AlertDialog;
import android.view.View;

/**
 * 确认提交路线
 *
 */

class ConfirmSubmitListener implements View.OnClickListener {
    final LineDetails details;

    ConfirmSubmitListener(LineDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View view) {
        // The LineDetails activity itself is the dialog context, so the alert belongs to that
        // screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(details);
        builder.setTitle("提示");
        builder.setMessage("确认提交行程给用户吗？");

        // Both button handlers are built with this listener as their argument; the dialog itself
        // only shows and dismisses them.
        builder.setPositiveButton("确定", new CancelOrderClickListener(this));
        builder.setNegativeButton("取消", new CancelDialogClickListener(this));

        builder.create();
        builder.show();

    }
}
