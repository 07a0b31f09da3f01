/*
 * Supplies EaseUI with user profiles by looking up the given id in the message fragment's
 * userProfileCache and casting the result to EaseUser.
 */
package com.dorridex.mytour.Fragment;

import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

class MsgUserProfileProvider implements EaseUI.EaseUserProfileProvider {
    final MsgFragment fragment;

    MsgUserProfileProvider(MsgFragment msgfragment) {
        super();
        fragment = msgfragment;
    }

    @Override
    public EaseUser getUser(String s) {
        return (EaseUser) fragment.userProfileCache.get(s);
    }
}
