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
        activity.searchFriend(activity.searchInput.getText().toString());
    }
}
