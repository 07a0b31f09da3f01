/*
 * Click handler that clears AddFriendActivity's searchInput, and any text watchers on that field
 * are told of the change as with a typed edit.
 */
package com.dorridex.mytour.Fragment.Msg;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final AddFriendActivity activity;

    ClearSearchClickListener(AddFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchInput.setText("");
    }
}
