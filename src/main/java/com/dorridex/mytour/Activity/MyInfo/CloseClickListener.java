/*
 * Click handler that finishes the MySupply screen it holds, ignoring which view fired the click.
 */
package com.dorridex.mytour.Activity.MyInfo;

import android.view.View;

class CloseClickListener
        implements View.OnClickListener {
    final MySupply  supply;


    CloseClickListener(MySupply mySupply)
    {
        supply = mySupply;
    }


    public void onClick(View view)
    {
        supply.finish();
    }
}
