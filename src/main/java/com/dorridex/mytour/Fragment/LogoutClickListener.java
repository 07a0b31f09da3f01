/*
 * Click handler that passes the logout confirmation to SettingActivity.confirmQuit, using the
 * activity the fragment is attached to at the time of the click.
 */
package com.dorridex.mytour.Fragment;

import android.view.View;

import com.dorridex.mytour.Activity.MyInfo.SettingActivity;

/**
 * Asks before logging out, as the settings screen's quit row does.
 */
class LogoutClickListener implements View.OnClickListener
{
    final MyFragment fragment;

    LogoutClickListener(MyFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        SettingActivity.confirmQuit(fragment.getActivity());
    }
}
