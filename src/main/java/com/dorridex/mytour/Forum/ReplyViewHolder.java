/*
 * Keeps the views of one reply row, filled by TourAndReplyAdapter.getView. levelBadge receives
 * both level icons and reportButton gets the ReportClickListener.
 */
package com.dorridex.mytour.Forum;

import android.widget.ImageView;
import android.widget.TextView;

import com.dorridex.mytour.view.CircleImageView;

public class ReplyViewHolder {
    /**
     * Bound to the tv_report view.
     */
    TextView extraText;
    TextView floorText;
    TextView timeText;
    TextView contentText;
    CircleImageView avatarView;
    ImageView reportButton;
    ImageView levelBadge;
    TextView nicknameText;
    TextView signText;

    final TourAndReplyAdapter adapter;

    public ReplyViewHolder(TourAndReplyAdapter adapter) {
        this.adapter = adapter;
    }
}
