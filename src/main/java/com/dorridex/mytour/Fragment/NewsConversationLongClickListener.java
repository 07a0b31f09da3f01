/*
 * Turns a long press on a conversation row into a delete menu by passing the pressed view and the
 * conversation's user name to NewsFrag.showDeleteMenu.
 */
package com.dorridex.mytour.Fragment;

import android.view.View;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;

class NewsConversationLongClickListener implements EaseConversationListFragment.EaseConversationLongListItemClickListener
{
    final NewsFrag fragment;

    NewsConversationLongClickListener(NewsFrag frag){
        fragment = frag;
    }
    @Override
    public void onListLongItemClicked(View clickView, EMConversation emConversation) {
        fragment.showDeleteMenu(clickView, emConversation.getUserName());
    }
}
