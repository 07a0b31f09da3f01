/*
 * Negative button of the cancel-confirmation dialog; it only closes the dialog and sends no
 * request.
 */
package com.dorridex.mytour.Fragment.My;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final CancelOrderListener owner;

    DismissDialogListener(CancelOrderListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
