/*
 * Opens the screen that a tapped message points to by passing its typeid and eventid to
 * openTarget.
 */
package com.dorridex.mytour.Fragment.Msg;

import android.view.View;
import android.widget.AdapterView;

class LifeMsgItemClickListener implements AdapterView.OnItemClickListener {
    final LifeMsgActivity activity;

    LifeMsgItemClickListener(LifeMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position counts one row ahead of the first message, so position 1 reads index 0 of
        // messages.
        activity.openTarget(activity.messages.get(position - 1).getTypeid(), activity.messages.get(position - 1).getEventid());
    }
}
