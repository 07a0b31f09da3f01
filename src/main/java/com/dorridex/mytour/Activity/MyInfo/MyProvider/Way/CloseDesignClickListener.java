/*
 * Click handler that finishes the owning WayDesignIng activity whenever its view is clicked, with
 * no other cleanup done here.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.view.View;

class CloseDesignClickListener implements View.OnClickListener {
    final WayDesignIng owner;

    CloseDesignClickListener(WayDesignIng ing) {
        owner = ing;
    }

    @Override
    public void onClick(View view) {
        owner.finish();
    }
}
