package com.dorridex.mytour.Activity.MyInfo.Wallet;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FriendClickListener implements AdapterView.OnItemClickListener {
    final Transfer transfer;

    FriendClickListener(Transfer transfer) {
        this.transfer = transfer;
    }

    //选择好友进入头像转账页面
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the friend at this position in transfer.friends and passes photo, mobile and
        // nickname to TransferFriend.
        Intent intent = new Intent(transfer, TransferFriend.class);
        intent.putExtra("photo", transfer.friends.get(position).getUser_icon());
        intent.putExtra("mobile", transfer.friends.get(position).getMobile());
        intent.putExtra("nickname", transfer.friends.get(position).getNickname());
        transfer.startActivity(intent);
    }
}
