/*
 * Opens AddFriendActivity from the message fragment's host activity on click; no fragment state is
 * read or changed.
 */
package com.dorridex.mytour.Fragment;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Fragment.Msg.AddFriendActivity;

class MsgAddFriendClickListener implements View.OnClickListener {
    final MsgFragment fragment;

    MsgAddFriendClickListener(MsgFragment msgfragment) {
        super();
        fragment = msgfragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getActivity(), AddFriendActivity.class));
    }
}
