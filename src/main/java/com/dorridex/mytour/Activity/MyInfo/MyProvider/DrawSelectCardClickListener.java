/*
 * Click handler on DrawWithActivity that opens SelCardBank for a result with request code 2.
 * SelCardBank's item click returns the chosen card as the CInfo extra with result code 10.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.content.Intent;
import android.view.View;

class DrawSelectCardClickListener
    implements android.view.View.OnClickListener
{

    DrawSelectCardClickListener(DrawWithActivity drawwithactivity)
    {
        super();
        activity = drawwithactivity;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(activity, SelCardBank.class);
        activity.startActivityForResult(intent, 2);
    }

    final DrawWithActivity activity;
}
