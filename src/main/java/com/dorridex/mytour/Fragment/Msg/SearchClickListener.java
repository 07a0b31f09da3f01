/*
 * Search button handler for AddFriendActivity: it hides the keyboard, then passes the current
 * search box text, which may be empty, to addFriend.
 */
package com.dorridex.mytour.Fragment.Msg;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final AddFriendActivity activity;

    SearchClickListener(AddFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        // addFriend is the one that posts the search (friendsSearchUrl).
        activity.addFriend(activity.searchInput.getText().toString());
    }
}
