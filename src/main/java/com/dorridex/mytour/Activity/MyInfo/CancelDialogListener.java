package com.dorridex.mytour.Activity.MyInfo;

import android.content.DialogInterface;

class CancelDialogListener
        implements android.content.DialogInterface.OnClickListener {
    final SettingActivity activity;


    CancelDialogListener(SettingActivity a)
    {
        activity = a;
    }


    public void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
