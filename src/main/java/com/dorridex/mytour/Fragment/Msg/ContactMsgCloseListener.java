/*
 * Click handler that finishes ContacMsgActivity, which closes that screen and returns to the one
 * below it.
 */
package com.dorridex.mytour.Fragment.Msg;

import android.view.View;

class ContactMsgCloseListener implements View.OnClickListener {
    final ContacMsgActivity activity;

    ContactMsgCloseListener(ContacMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
