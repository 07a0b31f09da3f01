/*
 * Click handler that closes the MyRelActivity it was built with by calling finish on it, whatever
 * view was clicked.
 */
package com.dorridex.mytour.Activity.MyInfo;

import android.view.View;

class BackClickListener
        implements View.OnClickListener {
    final MyRelActivity activity;


    BackClickListener(MyRelActivity aActivity)
    {
        activity = aActivity;
    }


    public void onClick(View view)
    {
        activity.finish();
    }
}
