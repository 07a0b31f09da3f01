/*
 * Dialog button listener that closes the H5PayDemoActivity whichever button is pressed, since
 * which is ignored.
 */
package com.dorridex.mytour.Alipay;

import android.content.DialogInterface;

class DialogFinishListener implements DialogInterface.OnClickListener {
    final H5PayDemoActivity activity;

    DialogFinishListener(H5PayDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
