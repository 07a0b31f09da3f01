/*
 * Holds the views of one forum post row. ForumPostAdapter fills these package-private fields when
 * it inflates a row and keeps the holder as the row's tag for reuse.
 */
package com.dorridex.mytour.adapter;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorridex.mytour.view.CircleImageView;

public class ForumPostViewHolder {


    CircleImageView avatar;

    ImageView verifiedIcon;

    ImageView vipIcon;

    ImageView userLevelIcon;

    TextView title;

    TextView content;

    TextView nickname;

    TextView time;

    GridView imageGrid;

    TextView praiseCount;

    TextView replyCount;

    ImageView detailButton;

    ImageView praiseButton;

    ImageView typeBadgeOne;

    ImageView typeBadgeTwo;
}
