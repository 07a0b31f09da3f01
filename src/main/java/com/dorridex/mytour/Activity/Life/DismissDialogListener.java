/*
 * Closes the dialog whose button was clicked. It does nothing else with the LifeDetail it holds.
 */
package com.dorridex.mytour.Activity.Life;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final LifeDetail lifeDetail;

    DismissDialogListener (LifeDetail lifeDetail) {
        this.lifeDetail = lifeDetail;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
