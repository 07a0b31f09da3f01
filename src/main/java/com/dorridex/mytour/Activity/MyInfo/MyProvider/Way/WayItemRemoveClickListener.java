/*
 * Click handler for an item's delete text that calls playVoiceAt with false and the row position
 * it was built for; an IOException is only logged.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.view.View;

import java.io.IOException;

class WayItemRemoveClickListener implements View.OnClickListener {
    final WayLineAdapter adapter;
    final int position;

    WayItemRemoveClickListener(WayLineAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            adapter.wayNavigation.playVoiceAt(false, position);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
