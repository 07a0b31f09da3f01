/*
 * Dialog button handler that marks the payment as not done, opens RegSuccess with isPay false and
 * N_S 1, and finishes PayActivity.
 */
package com.dorridex.mytour.Activity;

import android.content.DialogInterface;
import android.content.Intent;

class PayConfirmListener implements DialogInterface.OnClickListener {
    final PayActivity activity;

    PayConfirmListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // paid is set before it is copied into the intent, so this extra is always false.
        this.activity.paid = false;
        Intent intent = new Intent(this.activity, RegSuccess.class);
        intent.putExtra("isPay", this.activity.paid);
        intent.putExtra("N_S", 1);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
