/*
 * Negative-button listener for the quit dialog. Its onClick does nothing, so pressing the button
 * only closes the dialog and leaves the stored login untouched.
 */
package com.dorridex.mytour.Activity.MyInfo;

import android.app.Activity;
import android.content.DialogInterface;

class CancelDialogListener
        implements android.content.DialogInterface.OnClickListener {
    final Activity activity;


    CancelDialogListener(Activity a)
    {
        activity = a;
    }


    public void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
