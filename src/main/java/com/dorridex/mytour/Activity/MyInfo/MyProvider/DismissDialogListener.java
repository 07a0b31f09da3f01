/*
 * Dialog button handler that only dismisses the dialog it is attached to and leaves SelCardBank's
 * state untouched.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.content.DialogInterface;

class DismissDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    DismissDialogListener(SelCardBank selcardbank)
    {
        super();
        bank = selcardbank;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }

    final SelCardBank bank;
}
