package com.dorridex.mytour.Fragment.Msg;

import com.hyphenate.easeui.ui.EaseChatFragment;

class ChatFragmentListener implements EaseChatFragment.EaseChatFragmentListener {
    final MyChatFragment fragment;

    ChatFragmentListener(MyChatFragment fragment) {
        this.fragment = fragment;
    }
}
