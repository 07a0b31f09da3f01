/*
 * Click handler for the chat screen's clear button that asks the activity's chat fragment to empty
 * its message history.
 */
package com.dorridex.mytour.Fragment.Msg;

import android.view.View;

class ClearHistoryClickListener implements View.OnClickListener {
    final MyEaseChatActivity activity;

    ClearHistoryClickListener(MyEaseChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.chatFragment.emptyHistory();
    }
}
