/*
 * Opens the chat screen for a tapped contact row. It looks the contact's user name up in the
 * cached friend list, copies the matched friend's user id and gid into the fragment's userId and
 * userName fields, and then starts MyEaseChatActivity with those values as extras.
 */
package com.dorridex.mytour.Fragment;

import android.content.Intent;

import com.dorridex.mytour.Bean.Msg.FriendMsgList;
import com.dorridex.mytour.Fragment.Msg.ChatSessionCache;
import com.dorridex.mytour.Fragment.Msg.MyEaseChatActivity;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseContactListFragment;

class ContactItemClickListener implements EaseContactListFragment.EaseContactListItemClickListener
{
    final ContactListFragment fragment;

    ContactItemClickListener(ContactListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onListItemClicked(EaseUser user)
    {
        Intent intent;
        // This flag, not the fragment fields, decides the extras, because those fields keep values
        // from an earlier tap when this one finds no friend.
        boolean matched = false;

        // Matches the EaseUser name against each friend's mobile. Without a match, the userid and
        // gid extras are left out.
        if (ChatSessionCache.friendList != null)
        {
            for (FriendMsgList.FriendslistBean friendslistBean : ChatSessionCache.friendList)
            {
                if (friendslistBean.getMobile().equals(user.getUsername()))
                {
                    fragment.userId = friendslistBean.getUserid();
                    fragment.userName = friendslistBean.getGid();
                    matched = true;

                    break;
                }
            }
        }

        // The "userId" extra carries the chat user name, while "userid" carries the friend's id;
        // the two keys differ only in case.
        intent = new Intent(fragment.getActivity(), MyEaseChatActivity.class)
                .putExtra("userId", user.getUsername())
                .putExtra("nickname", user.getNick());
        if (matched)
        {
            intent.putExtra("userid", fragment.userId)
                    .putExtra("gid", fragment.userName);
        }

        fragment.startActivity(intent);
    }
}
