/*
 * Cancel-button handler for the order cancel dialog. It only dismisses the dialog and sends no
 * request.
 */
package com.dorridex.mytour.Fragment.Order.Life;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final CancelOrderDialogListener parent;

    DismissDialogListener(CancelOrderDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
