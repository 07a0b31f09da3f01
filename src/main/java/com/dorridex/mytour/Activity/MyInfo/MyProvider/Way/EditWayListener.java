/*
 * Click handler for one row of the way list that calls playVoice on the adapter's LineDetails with
 * true and the JSON object at the captured position. A failed lookup gives null from
 * optJSONObject, and an IOException is only printed.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.view.View;

import java.io.IOException;

class EditWayListener implements View.OnClickListener {
    EditWayListener(WayListAdapter this_, int i) {
        this.adapter = this_;
        this.position = i;
    }
     final WayListAdapter adapter;
     final int position;
    @Override
    public void onClick(View v) {
        try {
            adapter.details.playVoice(true,adapter.details. lineArray.optJSONObject(position));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
