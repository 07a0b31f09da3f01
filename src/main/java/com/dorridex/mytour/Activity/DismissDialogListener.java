/*
 * Handles a dialog button by dismissing only the dialog that was clicked; the activity reference
 * is held but never read.
 */
package com.dorridex.mytour.Activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener{
    final BaseActivity activity;

    DismissDialogListener(BaseActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
