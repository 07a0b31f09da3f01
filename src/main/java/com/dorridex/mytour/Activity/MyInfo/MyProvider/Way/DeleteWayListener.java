/*
 * Click handler for one row of the way list that calls playVoice on the adapter's LineDetails with
 * false and the row's JSON object. It looks up the row in lineArray by the position captured at
 * construction, and only prints an IOException.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.view.View;

import java.io.IOException;

class DeleteWayListener implements View.OnClickListener {
    final WayListAdapter adapter;

    DeleteWayListener(WayListAdapter this_, int i) {
        this.adapter = this_;
        this.position = i;
    }

    final int position;

    @Override
    public void onClick(View v) {
        try {
            adapter.details.playVoice(false,adapter.details.lineArray.optJSONObject(position));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
