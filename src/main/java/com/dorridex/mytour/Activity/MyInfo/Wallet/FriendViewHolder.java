/*
 * Caches one friend row's avatar, nickname and signature views for FriendAdapter.
 */
package com.dorridex.mytour.Activity.MyInfo.Wallet;

import android.widget.TextView;

import com.hyphenate.easeui.ui.EaseImageView;

class FriendViewHolder {
    EaseImageView avatar;
    TextView nickname, sign;
}
