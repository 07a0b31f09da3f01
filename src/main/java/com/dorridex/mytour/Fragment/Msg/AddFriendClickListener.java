/*
 * Click handler that hides the keyboard of the given AddFriendActivity and then finishes it,
 * returning to the previous screen.
 */
package com.dorridex.mytour.Fragment.Msg;

import android.view.View;

class AddFriendClickListener implements View.OnClickListener {
    final AddFriendActivity activity;

    AddFriendClickListener(AddFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        activity.finish();
    }
}
