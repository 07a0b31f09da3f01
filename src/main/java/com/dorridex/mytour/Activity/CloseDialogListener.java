/*
 * Handles a dialog button by finishing the activity it was built with, whichever button index
 * arrives.
 */
package com.dorridex.mytour.Activity;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener{
    final BaseActivity activity;

    CloseDialogListener(BaseActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
