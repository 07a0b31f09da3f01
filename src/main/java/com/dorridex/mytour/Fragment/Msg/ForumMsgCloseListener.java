/*
 * Click handler that finishes ForumMsgActivity, which closes that screen and returns to the one
 * below it.
 */
package com.dorridex.mytour.Fragment.Msg;

import android.view.View;

class ForumMsgCloseListener implements View.OnClickListener {
    final ForumMsgActivity activity;

    ForumMsgCloseListener(ForumMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
