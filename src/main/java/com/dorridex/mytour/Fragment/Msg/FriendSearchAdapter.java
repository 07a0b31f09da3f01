/*
 * Lists AddFriendActivity's current search results. It reads friendsArray on every call, so a new
 * array shows once the list reads its adapter again.
 */
package com.dorridex.mytour.Fragment.Msg;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * One row per user in AddFriendActivity.friendsArray: the nickname and the mobile.
 */
class FriendSearchAdapter extends BaseAdapter {
    final AddFriendActivity activity;

    FriendSearchAdapter(AddFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null array, meaning no search has been done yet, gives an empty list.
        return activity.friendsArray == null ? 0 : activity.friendsArray.length();
    }

    @Override
    public Object getItem(int i) {
        return activity.friendsArray.optJSONObject(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Reused rows skip inflation, and only their text is reset.
            view = View.inflate(activity, android.R.layout.simple_list_item_1, null);
        }
        TextView textView = (TextView) view.findViewById(android.R.id.text1);
        // Row text is the nickname, two spaces and the mobile, for example "Ann  123", and
        // optString gives an empty string for a missing key.
        textView.setText(activity.friendsArray.optJSONObject(i).optString("nickname")
                + "  " + activity.friendsArray.optJSONObject(i).optString("mobile"));
        return view;
    }
}
