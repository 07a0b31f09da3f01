/*
 * Checked-change handler for the news toggle. It shows a toast, writes the checked state under the
 * news key through SettingActivity's shared editor, and commits at once.
 */
package com.dorridex.mytour.Activity.MyInfo;

import android.widget.CompoundButton;
import android.widget.Toast;

class NewsToggleListener
        implements android.widget.CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;


    NewsToggleListener(SettingActivity a)
    {
        activity = a;
    }


    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        // An unchecked toggle stores false and a checked one stores true; SettingActivity reads
        // this value back to restore the toggle.
        if (!flag)
        {
            Toast.makeText(activity, "消息提醒打开", Toast.LENGTH_SHORT).show();
            activity.editor.putBoolean("news", false);
        } else {
            Toast.makeText(activity, "消息提醒关闭", Toast.LENGTH_SHORT).show();
            activity.editor.putBoolean("news", true);
        }
        activity.editor.commit();
    }
}
