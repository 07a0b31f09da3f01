/*
 * Click handler for MyFragment that opens the MyExtend screen from the fragment's host activity;
 * it keeps only the fragment it was built with.
 */
package com.dorridex.mytour.Fragment;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Activity.MyInfo.MyExtend;

class MyExtendClickListener implements View.OnClickListener
{
    final MyFragment fragment;

    MyExtendClickListener(MyFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(fragment.getActivity(), MyExtend.class);
        fragment.startActivity(intent);
    }
}
