/*
 * Checked-change handler for the real-name toggle. It stores the checked state under realname and
 * posts the opposite number to the server: 1 when unchecked and 0 when checked.
 */
package com.dorridex.mytour.Activity.MyInfo;

import android.widget.CompoundButton;

class RealNameToggleListener
        implements android.widget.CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;


    RealNameToggleListener(SettingActivity a)
    {
        activity = a;
    }


    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        if (!flag)
        {
            activity.editor.putBoolean("realname", false);
            activity.postRealNameStatus(1);
        } else {
            activity.editor.putBoolean("realname", true);
            activity.postRealNameStatus(0);
        }
        // The flag is committed without waiting for the server's reply, so the local value is
        // stored even if the request fails.
        activity.editor.commit();
    }
}
