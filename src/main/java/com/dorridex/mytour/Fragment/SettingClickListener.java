/*
 * Click handler for MyFragment that starts SettingActivity from the fragment's host activity; like
 * the other MyFragment listeners, it only keeps the fragment reference.
 */
package com.dorridex.mytour.Fragment;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Activity.MyInfo.SettingActivity;

class SettingClickListener implements View.OnClickListener
{
    final MyFragment fragment;

    SettingClickListener(MyFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(fragment.getActivity(), SettingActivity.class);
        fragment.startActivity(intent);
    }
}
