/*
 * Click handler that closes the owning WayAddPack activity by calling its finish whenever the
 * bound view is tapped.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final WayAddPack owner;

    CloseClickListener(WayAddPack pack) {
        owner = pack;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
