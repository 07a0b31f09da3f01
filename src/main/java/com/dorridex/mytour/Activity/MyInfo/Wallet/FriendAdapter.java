/*
 * Feeds the friend rows of the transfer screen's list from a list of TransferBean.FriendslistBean
 * supplied by the caller, recycling row views through a FriendViewHolder stored as the view tag.
 * TransferCallback and FriendSearchWatcher build a new adapter whenever the list to show changes,
 * and FriendClickListener reads the friends field back to resolve a click to the row shown.
 */
package com.dorridex.mytour.Activity.MyInfo.Wallet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorridex.mytour.Bean.TransferBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.config.ApiUrls;
import com.hyphenate.easeui.ui.EaseImageView;

import java.util.List;

public class FriendAdapter extends BaseAdapter {
    List<TransferBean.FriendslistBean> friends;
    final Transfer transfer;

    /**
     * Takes a raw List whose items are read as FriendslistBean; the reference is kept, so getCount
     * and getView follow later changes to that list.
     */
    public FriendAdapter(Transfer transfer, List friends) {
        this.transfer = transfer;
        this.friends = friends;
    }

    @Override
    public int getCount() {
        return friends.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(transfer, R.layout.item_friend_view, null);
            holder = new FriendViewHolder();
            holder.avatar = (EaseImageView) convertView.findViewById(R.id.friend_avatar);
            holder.nickname = (TextView) convertView.findViewById(R.id.friend_nick);
            holder.sign = (TextView) convertView.findViewById(R.id.friend_sign);
            convertView.setTag(holder);
        } else {
            holder = (FriendViewHolder) convertView.getTag();
        }
        // The avatar URL is siteHost followed by the user_icon path; Glide caches it on disk and
        // shows default_portrait until it loads.
        Glide.with(transfer).
                load(ApiUrls.siteHost +friends.get(position).getUser_icon())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.default_portrait)
                .into(holder.avatar);
            // Masks the mobile's characters 3 to 6: for nickname Amy and mobile 13812345678,
            // substring gives 1234 and the label becomes Amy(138****5678). The mobile needs at
            // least 7 characters.
            holder.nickname.setText(friends.get(position).getNickname()+"("+friends.get(position).getMobile().replace(friends.get(position).getMobile().substring(3,7),"****")+")");
            holder.sign.setText("个性签名:" + friends.get(position).getSign());
        return convertView;
    }
}
