/*
 * Back-button handler for DrawWithActivity that finishes the activity without setting any result.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.view.View;

class DrawBackClickListener
    implements android.view.View.OnClickListener
{

    DrawBackClickListener(DrawWithActivity drawwithactivity)
    {
        super();
        activity = drawwithactivity;
    }

    public void onClick(View view)
    {
        activity.finish();
    }

    final DrawWithActivity activity;
}
