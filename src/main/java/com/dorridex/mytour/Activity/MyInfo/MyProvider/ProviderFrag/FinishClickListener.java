/*
 * Closes the owning POrderDetails activity on click by calling its finish().
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.view.View;

class FinishClickListener implements View.OnClickListener{
    final POrderDetails owner;
    FinishClickListener(POrderDetails activity){ owner = activity; }
    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
