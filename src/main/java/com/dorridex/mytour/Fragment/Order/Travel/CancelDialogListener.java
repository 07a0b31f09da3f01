/*
 * Negative-button handler for the trip confirmation dialog; its onClick has no body, so cancelling
 * sends no request.
 */
package com.dorridex.mytour.Fragment.Order.Travel;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener{
    final ConfirmTripClickListener parent;
    CancelDialogListener(ConfirmTripClickListener par){
        this.parent=par;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
