/*
 * On a dialog click, dismisses the dialog, wipes the stored login through SessionCallback.clearSP,
 * and opens MainActivity with the boolean extra flag set to true.
 */
package com.dorridex.mytour.net;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.dorridex.mytour.MainActivity;

final class LoginRedirectClickListener implements DialogInterface.OnClickListener {
    final Context context;

    LoginRedirectClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        SessionCallback.clearSP();
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("flag", true);
        // NEW_TASK lets the held context start the activity even when that context is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
