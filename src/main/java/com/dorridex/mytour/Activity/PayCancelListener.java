/*
 * Dialog button handler with an empty body, so choosing it adds nothing beyond the dialog's own
 * handling.
 */
package com.dorridex.mytour.Activity;

import android.content.DialogInterface;

class PayCancelListener implements DialogInterface.OnClickListener {
    final PayActivity activity;

    PayCancelListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
