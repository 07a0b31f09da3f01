/*
 * Advances the navigation screen to the next day or, on the last day, ends it. Both the trip's
 * total days and the current day are parsed from strings, so a non-numeric value throws
 * NumberFormatException.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.view.View;

class WayDayStepClickListener implements View.OnClickListener {
    final WayNavigation wayNavigation;

    WayDayStepClickListener(WayNavigation wayNavigation) {
        this.wayNavigation = wayNavigation;
    }

    @Override
    public void onClick(View v) {
        int tripDays = Integer.parseInt(wayNavigation.tripWay.getDays());
        wayNavigation.dayCount = Integer.parseInt(wayNavigation.days);
        // 最后一天的按钮作为完成操作
        if (tripDays == wayNavigation.dayCount) {
            wayNavigation.setResult(100, wayNavigation.getIntent().putExtra("day", tripDays));
            wayNavigation.finish();
        } else {
            if (wayNavigation.dayCount < tripDays) {
                wayNavigation.dayCount += 1;
                wayNavigation.days = wayNavigation.dayCount + "";
            } else {
                wayNavigation.dayCount += 1;
                wayNavigation.days = wayNavigation.dayCount + "";
                wayNavigation.saveButton.setText("保存");
            }


            // Old items are cleared before initViews and loadLineItems rebuild the screen for the
            // new day.
            if (wayNavigation.lineItems != null) {
                wayNavigation.lineItems.clear();
            }
            wayNavigation.initViews();
            wayNavigation.loadLineItems();
        }
    }
}
