/*
 * On a dialog click, dismisses the dialog, wipes the stored login through SessionCallback.clearSP,
 * then has AppManager exit the app using the held context.
 */
package com.dorridex.mytour.net;

import android.content.Context;
import android.content.DialogInterface;

import com.dorridex.mytour.AppManager;

final class LogoutClickListener implements DialogInterface.OnClickListener {
    final Context context;

    LogoutClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        SessionCallback.clearSP();
        AppManager.getInstance().exitApp(context);
    }
}
