/*
 * Checked-change handler for the voice toggle. It shows a toast, writes the checked state under
 * the voice key through SettingActivity's shared editor, and commits at once.
 */
package com.dorridex.mytour.Activity.MyInfo;

import android.widget.CompoundButton;
import android.widget.Toast;

class VoiceToggleListener
        implements android.widget.CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;


    VoiceToggleListener(SettingActivity a)
    {
        activity = a;
    }


    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        // An unchecked toggle stores false and a checked one stores true; SettingActivity reads
        // this value back to restore the toggle.
        if (!flag)
        {
            Toast.makeText(activity, "提示音打开", Toast.LENGTH_SHORT).show();
            activity.editor.putBoolean("voice", false);
        } else {
            Toast.makeText(activity, "提示音关闭", Toast.LENGTH_SHORT).show();
            activity.editor.putBoolean("voice", true);
        }
        activity.editor.commit();
    }
}
