/*
 * Fills a list with the replies to a post: one row per reply built from item_tiedetail, or a
 * single row from no_reply when the list is empty. getCount reports one row for an empty list, so
 * getView is still called once and then checks the list size again to pick the empty layout. Rows
 * are recycled through a ForumViewHolder kept in the view tag. The avatar URL is siteHost plus the
 * reply's avatar path, and the level icon comes from one of two level fields chosen by the user
 * type.
 */
package com.dorridex.mytour.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorridex.mytour.Bean.TieDetailBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.DateRangeDialog;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.view.CircleImageView;

import java.util.List;

/**
 * The replies list is stored as given, not copied, so entries the owner adds or removes appear on
 * the next redraw after notifyDataSetChanged.
 */
public class ReplyAdapter extends BaseAdapter {
    /**
     * Taken once from the context's layout inflater service and reused for every row.
     */
    private LayoutInflater inflater;
    Context context;
    List<TieDetailBean.ListBean.ReplyBean> replies;

    public ReplyAdapter(Context context, List<TieDetailBean.ListBean.ReplyBean> replies) {
        this.replies = replies;
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // An empty list still reports one row, so the no_reply placeholder is shown; with 3
        // replies it reports 3.
        return replies.size() == 0 ? 1 : replies.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position; code that needs a reply must read it from the list
        // directly.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so an id does not stay with a reply when the list changes.
        return (long) i;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        View view;
        ForumViewHolder viewHolder;
        // the "no reply" view carries no holder and cannot be reused as a row
        if (convertView == null || convertView.getTag() == null) {
            // Inflated with attachToRoot false so the list attaches the row itself; the holder
            // caches every child lookup so a recycled row skips findViewById.
            view = inflater.inflate(R.layout.item_tiedetail, parent, false);
            viewHolder = new ForumViewHolder();
            viewHolder.avatarView = (CircleImageView) view.findViewById(R.id.avatarView);
            viewHolder.subtitleView = (TextView) view.findViewById(R.id.subtitleTextView);
            viewHolder.nameView = (TextView) view.findViewById(R.id.timeTextView);
            viewHolder.extraTextView = (TextView) view.findViewById(R.id.floorTextView);
            viewHolder.contentView = (TextView) view.findViewById(R.id.contentView);
            viewHolder.secondTextView = (TextView) view.findViewById(R.id.textView2);
            viewHolder.thirdTextView = (TextView) view.findViewById(R.id.textView6);
            viewHolder.fourthTextView = (TextView) view.findViewById(R.id.textView8);
            viewHolder.firstImageView = (ImageView) view.findViewById(R.id.imageView2);
            viewHolder.secondImageView = (ImageView) view.findViewById(R.id.imageView5);
            viewHolder.thirdImageView = (ImageView) view.findViewById(R.id.imageView7);
            viewHolder.titleView = (TextView) view.findViewById(R.id.titleView);
            viewHolder.levelIconView = (ImageView) view.findViewById(R.id.levelIconView);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ForumViewHolder) view.getTag();
        }

        // Reached with pos 0 and an empty list when getCount returned 1; this check stops
        // replies.get(pos) from running on an empty list.
        if (replies.size() > 0) {
            // The reply's avatar path is appended to siteHost, and the placeholder drawable shows
            // until the image has loaded.
            Glide.with(context).load(ApiUrls.siteHost + replies.get(pos).getAvatar())
                    .placeholder(R.drawable.module_icon)
                    .into(viewHolder.avatarView);
            // The view names do not match what they show: titleView gets the nickname,
            // subtitleView the content, and contentView the sign.
            viewHolder.titleView.setText(replies.get(pos).getNickname());
            viewHolder.subtitleView.setText(replies.get(pos).getContent());
            viewHolder.contentView.setText(replies.get(pos).getSign());
            // nameView, found by timeTextView, shows the creation time passed through
            // DateRangeDialog.formatShortDateTime.
            viewHolder.nameView.setText(DateRangeDialog.formatShortDateTime(replies.get(pos).getCreatetime()));
            // The floor label is one-based: position 0 shows 1楼 and position 4 shows 5楼.
            viewHolder.extraTextView.setText((pos + 1) + "楼");

            // User type "1" takes the icon from user_level; any other type, including null, uses
            // bangke_level. Integer.parseInt throws NumberFormatException on a null or non-numeric
            // level, which ends getView. Levels 0 and 1 share an icon, and values outside 0 to 6
            // match no case and leave the icon view unchanged.
            if ("1".equals(replies.get(pos).getUser_type())) {
                switch (Integer.parseInt(replies.get(pos).getUser_level())) {
                    case 0:
                        viewHolder.levelIconView.setImageResource(R.drawable.laikela);
                        break;
                    case 1:
                        viewHolder.levelIconView.setImageResource(R.drawable.laikela);
                        break;
                    case 2:
                        viewHolder.levelIconView.setImageResource(R.drawable.meikela);
                        break;
                    case 3:
                        viewHolder.levelIconView.setImageResource(R.drawable.yingkela);
                        break;
                    case 4:
                        viewHolder.levelIconView.setImageResource(R.drawable.kalaka);
                        break;
                    case 5:
                        viewHolder.levelIconView.setImageResource(R.drawable.didekela);
                        break;
                    case 6:
                        viewHolder.levelIconView.setImageResource(R.drawable.jinkela);
                        break;
                }
            } else {
                switch (Integer.parseInt(replies.get(pos).getBangke_level())) {
                    case 0:
                        viewHolder.levelIconView.setImageResource(R.drawable.laohuangkou);
                        break;
                    case 1:
                        viewHolder.levelIconView.setImageResource(R.drawable.laohuangkou);
                        break;
                    case 2:
                        viewHolder.levelIconView.setImageResource(R.drawable.liuxiekou);
                        break;
                    case 3:
                        viewHolder.levelIconView.setImageResource(R.drawable.shuakou);
                        break;
                    case 4:
                        viewHolder.levelIconView.setImageResource(R.drawable.yufuakou);
                        break;
                    case 5:
                        viewHolder.levelIconView.setImageResource(R.drawable.gankou);
                        break;
                    case 6:
                        viewHolder.levelIconView.setImageResource(R.drawable.mankou);
                        break;
                }
            }
            // A new ReportClickListener holding this adapter and the row position is set each time
            // the row is bound, replacing the one from the row's earlier use.
            viewHolder.thirdImageView.setOnClickListener(new ReportClickListener(this, pos));
        } else {
            // The row view prepared above is not returned here; each empty-list call inflates a
            // fresh no_reply view.
            view = inflater.inflate(R.layout.no_reply, parent, false);
        }

        return view;
    }
}
