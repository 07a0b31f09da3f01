/*
 * Click handler for an item's play text that calls playVoiceAt with true and the row position
 * fixed at creation; an IOException is only logged.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.view.View;

import java.io.IOException;

class WayItemSelectClickListener implements View.OnClickListener {
    final WayLineAdapter adapter;
    final int position;

    WayItemSelectClickListener(WayLineAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            adapter.wayNavigation.playVoiceAt(true, position);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
