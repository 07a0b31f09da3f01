/*
 * Reacts to a new day pick in a radio group by clearing the map and then redrawing only the picked
 * day from the trip data.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.widget.RadioGroup;

import org.json.JSONObject;

class LineDayCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final LineDetails lineDetails;
    final RadioGroup rg;
    final JSONObject triparray;

    LineDayCheckedListener(LineDetails lineDetails, RadioGroup rg, JSONObject triparray) {
        this.lineDetails = lineDetails;
        this.rg = rg;
        this.triparray = triparray;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        //清空地图绘制的覆盖物
        lineDetails.baiduMap.clear();

        int dayBtnSize = lineDetails.dayButtons.size();
        for (int i_rb = 0; i_rb < dayBtnSize; i_rb++) {
            if (lineDetails.dayButtons.get(i_rb).getId() == rg.getCheckedRadioButtonId()) {
                // Days are passed as 1-based strings, so the button at index 2 requests day "3";
                // if no button matches, nothing is redrawn and the map stays cleared.
                lineDetails.fetchMapPolygon(triparray, "" + (i_rb + 1));
                break;
            }
        }
    }
}
