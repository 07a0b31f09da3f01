/*
 * Connects EaseChatFragment's avatar callback to the app's profile screen, using only what the
 * fragment was given when it was created.
 */
package com.dorridex.mytour.Fragment.Msg;

import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.easeui.ui.EaseChatFragment;

/**
 * A tap on the friend's avatar in the chat opens the friend's profile (FriendMsgActivity) with the
 * "userid" and "gid" that MyEaseChatActivity put into the fragment's arguments.
 */
class ChatFragmentListener implements EaseChatFragment.EaseChatFragmentListener {
    final MyChatFragment fragment;

    ChatFragmentListener(MyChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAvatarClick(String username) {
        // The arguments must be set before any click, and a missing key just passes a null extra.
        Bundle arguments = fragment.getArguments();
        fragment.startActivity(new Intent(fragment.getActivity(), FriendMsgActivity.class)
                .putExtra("userid", arguments.getString("userid"))
                .putExtra("gid", arguments.getString("gid")));
    }
}
