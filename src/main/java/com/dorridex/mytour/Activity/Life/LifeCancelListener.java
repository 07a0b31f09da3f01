/*
 * Negative button of a dialog on LifeActivity; it only dismisses the dialog and does not touch the
 * held activity.
 */
package com.dorridex.mytour.Activity.Life;

import android.content.DialogInterface;

class LifeCancelListener implements DialogInterface.OnClickListener {
    final LifeActivity activity;

    LifeCancelListener(LifeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
