package com.dorridex.mytour.Activity.MyInfo.Wallet;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorridex.mytour.Bean.TransferBean;

import java.util.List;

class FriendClickListener implements AdapterView.OnItemClickListener {
    final Transfer transfer;

    FriendClickListener(Transfer transfer) {
        this.transfer = transfer;
    }

    //选择好友进入头像转账页面
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the friend at this position in the list shown (all friends or the search results)
        // and passes photo, mobile and nickname to TransferFriend.
        List<TransferBean.FriendslistBean> shown = ((FriendAdapter) parent.getAdapter()).friends;
        Intent intent = new Intent(transfer, TransferFriend.class);
        intent.putExtra("photo", shown.get(position).getUser_icon());
        intent.putExtra("mobile", shown.get(position).getMobile());
        intent.putExtra("nickname", shown.get(position).getNickname());
        transfer.startActivity(intent);
    }
}
