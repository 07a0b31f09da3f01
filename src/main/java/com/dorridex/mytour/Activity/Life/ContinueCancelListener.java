/*
 * Negative button of a dialog on the ContinueAsk screen; it only dismisses the dialog and leaves
 * the held activity untouched.
 */
package com.dorridex.mytour.Activity.Life;

import android.content.DialogInterface;

class ContinueCancelListener implements DialogInterface.OnClickListener {
    final ContinueAsk activity;

    ContinueCancelListener(ContinueAsk activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
