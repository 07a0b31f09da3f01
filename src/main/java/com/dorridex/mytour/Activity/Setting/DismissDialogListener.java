/*
 * Negative-button handler for ChangeBg's background dialog; it dismisses the dialog and never uses
 * the stored activity.
 */
package com.dorridex.mytour.Activity.Setting;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final ChangeBg activity;

    DismissDialogListener(ChangeBg activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
