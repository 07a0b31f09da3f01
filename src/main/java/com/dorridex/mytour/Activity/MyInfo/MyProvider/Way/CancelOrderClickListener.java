/*
 * Dialog button handler that dismisses its dialog, then calls cancelOrder on the holder's details
 * activity with the way's trip id and the launching intent's orderid extra.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.content.DialogInterface;

class CancelOrderClickListener implements DialogInterface.OnClickListener {
    final ConfirmSubmitListener holder;

    CancelOrderClickListener(ConfirmSubmitListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        holder.details.cancelOrder(holder.details.way.getTripid(), holder.details.getIntent().getStringExtra("orderid"));
    }
}
