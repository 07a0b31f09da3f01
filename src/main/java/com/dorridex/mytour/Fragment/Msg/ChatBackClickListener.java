/*
 * Back-button handler for the chat screen that hides the soft keyboard and then finishes
 * MyEaseChatActivity, returning to the previous screen.
 */
package com.dorridex.mytour.Fragment.Msg;

import android.view.View;

class ChatBackClickListener implements View.OnClickListener {
    final MyEaseChatActivity activity;

    ChatBackClickListener(MyEaseChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSoftKeyboard();
        activity.finish();
    }
}
