/*
 * Dialog button handler that only dismisses the dialog; the WayAddPack owner is stored but not
 * used by the click.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final WayAddPack owner;

    DismissDialogListener(WayAddPack pack) {
        owner = pack;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
