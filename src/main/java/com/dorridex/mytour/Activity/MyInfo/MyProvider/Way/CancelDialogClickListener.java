/*
 * Dialog button handler whose click does nothing but dismiss the dialog, so choosing it sends no
 * request and changes no state.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final ConfirmSubmitListener holder;

    CancelDialogClickListener(ConfirmSubmitListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
