/*
 * Filters the transfer screen's friend list as the search text changes: a non-empty query that
 * matches something replaces the list with the matches, an empty query restores the full list, and
 * a query with no matches leaves the current list shown.
 */
package com.dorridex.mytour.Activity.MyInfo.Wallet;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.List;

import com.dorridex.mytour.Bean.TransferBean;

class FriendSearchWatcher implements TextWatcher {
    final Transfer transfer;

    FriendSearchWatcher(Transfer transfer) {
        this.transfer = transfer;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //监听前的文本
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            // Matches are collected first; results are replaced only when something matches.
            List<TransferBean.FriendslistBean> matches = new ArrayList<>();
            for (TransferBean.FriendslistBean friend : transfer.friends) {
                // Case-sensitive substring test on mobile or nickname; typing 138 keeps a friend
                // whose mobile is 13812345678.
                if (friend.getMobile().indexOf(s + "") != -1 || friend.getNickname().indexOf(s + "") != -1) {
                    matches.add(friend);
                }
            }
            if (matches.size() > 0) {
                transfer.searchResults.clear();
                transfer.searchResults.addAll(matches);
                // searchResults is reused, so it is cleared before refilling, and a fresh adapter
                // makes the list redraw.
                transfer.friendList.setAdapter(new FriendAdapter(transfer, transfer.searchResults));
            }
        } else {
            transfer.friendList.setAdapter(new FriendAdapter(transfer, transfer.friends));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        //监听后的文本
    }
}
