/*
 * Opens the chat screen for a tapped conversation. The conversation's user name is matched against
 * each cached friend's mobile; on the first match the friend's user id and gid go into the
 * fragment's chatId and chatName fields and the nickname into this listener, and the chat activity
 * gets them as extras.
 */
package com.dorridex.mytour.Fragment;

import android.content.Intent;

import com.dorridex.mytour.Bean.Msg.FriendMsgList;
import com.dorridex.mytour.Fragment.Msg.ChatSessionCache;
import com.dorridex.mytour.Fragment.Msg.MyEaseChatActivity;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;

class NewsConversationClickListener implements EaseConversationListFragment.EaseConversationListItemClickListener
{
    final NewsFrag fragment;
    /**
     * Kept as a field; it is sent only when the tapped conversation matches a friend.
     */
    private String nickname ;


    NewsConversationClickListener(NewsFrag frag){
        fragment = frag;

    }

    @Override
    public void onListItemClicked(EMConversation conversation) {
        Intent intent;
        // Gates the extra values, since chatId, chatName and nickname keep whatever an earlier
        // match left when this search finds nothing.
        boolean found = false;

        // With no cached friend list, only the "userId" extra is sent.
        if (ChatSessionCache.friendList != null) {
            for (FriendMsgList.FriendslistBean friendslistBean : ChatSessionCache.friendList) {
                if (friendslistBean.getMobile().equals(conversation.getUserName())) {
                    fragment.chatId = friendslistBean.getUserid();
                    fragment.chatName = friendslistBean.getGid();
                    nickname = friendslistBean.getNickname();
                    found = true;
                    break;
                }
            }
        }

        intent = new Intent(fragment.getActivity(), MyEaseChatActivity.class)
                .putExtra("userId", conversation.getUserName());
        if (found) {
            intent.putExtra("userid", fragment.chatId)
                    .putExtra("gid", fragment.chatName)
                    .putExtra("nickname",nickname);
        }

        fragment.startActivity(intent);
    }
}
