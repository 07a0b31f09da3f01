/*
 * Click handler that ends the navigation screen, returning result code 100 with the current
 * dayCount under the day extra of its launching intent.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.view.View;

class WayFinishClickListener implements View.OnClickListener {
    final WayNavigation wayNavigation;

    WayFinishClickListener(WayNavigation wayNavigation) {
        this.wayNavigation = wayNavigation;
    }

    @Override
    public void onClick(View v) {

        wayNavigation.setResult(100, wayNavigation.getIntent().putExtra("day", wayNavigation.dayCount));
        wayNavigation.finish();
    }
}
