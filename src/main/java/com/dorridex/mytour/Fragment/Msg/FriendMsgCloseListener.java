/*
 * Click handler that finishes FriendMsgActivity, which closes that screen and returns to the one
 * below it.
 */
package com.dorridex.mytour.Fragment.Msg;

import android.view.View;

class FriendMsgCloseListener implements View.OnClickListener {
    final FriendMsgActivity activity;

    FriendMsgCloseListener(FriendMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
