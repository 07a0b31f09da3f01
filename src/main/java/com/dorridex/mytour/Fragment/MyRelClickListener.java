/*
 * Click handler for MyFragment that opens MyRelActivity from the fragment's host activity; it
 * keeps only the fragment reference it was built with.
 */
package com.dorridex.mytour.Fragment;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Activity.MyInfo.MyRelActivity;

class MyRelClickListener implements View.OnClickListener
{
    final MyFragment fragment;

    MyRelClickListener(MyFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(fragment.getActivity(), MyRelActivity.class);
        fragment.startActivity(intent);
    }
}
