/*
 * Click handler for a release-list row that asks for confirmation before cancelling. It keeps the
 * fragment and the row position so the dialog's buttons can reach that row's data.
 */
package com.dorridex.mytour.Fragment.My;

import android.app.AlertDialog;
import android.view.View;

class CancelOrderListener implements View.OnClickListener {
    final MyReleaseFragment owner;
    final int position;

    CancelOrderListener(MyReleaseFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
        builder.setMessage("提示\n\n\t\t确认要撤单？");
        // Confirm sends the cancel request, while the negative button only closes the dialog.
        builder.setPositiveButton("确认", new ConfirmCancelListener(this));
        builder.setNegativeButton("取消", new DismissDialogListener(this));
        builder.create().show();
    }
}
