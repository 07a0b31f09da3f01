/*
 * Turns a tap on a search result into a friend request for that user.
 */
package com.dorridex.mytour.Fragment.Msg;

import android.view.View;
import android.widget.AdapterView;

/**
 * Sends a friend request to the tapped user's mobile.
 */
class FriendSearchItemClickListener implements AdapterView.OnItemClickListener {
    final AddFriendActivity activity;

    FriendSearchItemClickListener(AddFriendActivity activity) {
        this.activity = activity;
    }

    /**
     * position indexes friendsArray directly, matching FriendSearchAdapter, which shows entry i in
     * row i.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // searchFriend is the one that posts the friend request (friendsAddUrl).
        activity.searchFriend(activity.friendsArray.optJSONObject(position).optString("mobile"));
    }
}
