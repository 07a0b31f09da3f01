/*
 * Chat fragment that hides its built-in title bar and installs a ChatFragmentListener each time it
 * starts, before the base onStart runs.
 */
package com.dorridex.mytour.Fragment.Msg;

import com.hyphenate.easeui.ui.EaseChatFragment;

public class MyChatFragment extends EaseChatFragment {

    @Override
    public void onStart() {
        hideTitleBar();
        setChatFragmentListener(new ChatFragmentListener(this));
        super.onStart();
    }
}
