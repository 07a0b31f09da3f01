/*
 * Click handler on DrawWithActivity that opens AddCardBank for a result with request code 3, so
 * the reply reaches that activity's onActivityResult under that code.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.content.Intent;
import android.view.View;

class DrawAddCardClickListener
    implements android.view.View.OnClickListener
{

    DrawAddCardClickListener(DrawWithActivity drawwithactivity)
    {
        super();
        activity = drawwithactivity;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(activity, AddCardBank.class);
        activity.startActivityForResult(intent, 3);
    }

    final DrawWithActivity activity;
}
