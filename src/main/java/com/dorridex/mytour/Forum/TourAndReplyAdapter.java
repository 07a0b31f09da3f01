/*
 * Feeds one ListView on a TravelDetail with two kinds of row, both taken from the detail's shared
 * lists: first every tour day from tourList, then every reply from replies. Positions below
 * tourList.size() map to tour days, and the rest map to replies offset by that size; getCount,
 * getItem and getView all follow this split. The response handlers replace or extend those lists
 * and then rebind or notify the list.
 */
package com.dorridex.mytour.Forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.DateRangeDialog;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.view.CircleImageView;

public class TourAndReplyAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    final TravelDetail detail;

    public TourAndReplyAdapter(TravelDetail detail) {
        this.detail = detail;
        this.inflater = (LayoutInflater) this.detail.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // For example, 3 tour days and 5 replies give 8 rows.
        return this.detail.tourList.size() + this.detail.replies.size();
    }

    @Override
    public Object getItem(int position) {
        // Tour days come first, replies follow them
        return position <= this.detail.tourList.size() - 1 ? this.detail.tourList.get(position) : this.detail.replies.get(position - this.detail.tourList.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // position <= size - 1 is the same test as position < size. With no tour days, size - 1 is
        // -1, so every row is a reply. With 3 tour days, position 4 becomes reply index 1.
        if (position <= this.detail.tourList.size() - 1) {
            // Each call inflates a new row and builds a new holder. convertView is not reused and
            // the holder is not stored on the view.
            TourItemViewHolder holder = new TourItemViewHolder(this);
            view = this.inflater.inflate(2130968929, parent, false);
            holder.dateText = (TextView) view.findViewById(R.id.tv_date);
            holder.positionText = (TextView) view.findViewById(R.id.tv_position);
            holder.descriptionText = (TextView) view.findViewById(R.id.tv_description);
            holder.imageGrid = (GridView) view.findViewById(R.id.gv_tour_image);
            // Each text gets two leading spaces, and the date is passed through
            // DateRangeDialog.formatDate first.
            holder.dateText.setText("  " + DateRangeDialog.formatDate(this.detail.tourList.get(position).getTourdate()));
            holder.positionText.setText("  " + this.detail.tourList.get(position).getPosition());
            holder.descriptionText.setText("  " + this.detail.tourList.get(position).getDescription());
            // Image loading for the day's grid is left to the detail's loadImage, which is given
            // the day's image URL.
            this.detail.loadImage(this.detail.tourList.get(position).getImg_url(), this.detail, holder.imageGrid);
        } else {
            int index = position - this.detail.tourList.size();
            ReplyViewHolder holder = new ReplyViewHolder(this);
            view = this.inflater.inflate(2130968925, parent, false);
            holder.avatarView = (CircleImageView) view.findViewById(R.id.item_avatar);
            holder.contentText = (TextView) view.findViewById(R.id.item_detail);
            holder.timeText = (TextView) view.findViewById(R.id.item_sendtime);
            holder.floorText = (TextView) view.findViewById(R.id.item_floor);
            holder.signText = (TextView) view.findViewById(R.id.item_sign);
            holder.extraText = (TextView) view.findViewById(R.id.tv_report);
            holder.reportButton = (ImageView) view.findViewById(R.id.btn_report);
            holder.nicknameText = (TextView) view.findViewById(R.id.item_nickname);
            holder.levelBadge = (ImageView) view.findViewById(R.id.iv_level);
            // The avatar path is appended to ApiUrls.siteHost, and a placeholder shows until Glide
            // has the image.
            Glide.with(this.detail).load(ApiUrls.siteHost + this.detail.replies.get(index).getAvatar()).placeholder(R.drawable.avatar_placeholder).into(holder.avatarView);
            holder.nicknameText.setText(this.detail.replies.get(index).getNickname());
            holder.contentText.setText(this.detail.replies.get(index).getContent());
            holder.signText.setText(this.detail.replies.get(index).getSign());
            holder.timeText.setText(DateRangeDialog.formatShortDateTime(this.detail.replies.get(index).getCreatetime()));
            // Floors count from 1 in reply order, so index 0 shows 1楼. The integer addition runs
            // before the string join, so index 4 gives 5楼, not 41楼.
            holder.floorText.setText(index + 1 + "楼");

            // user_level is parsed as an integer, and 1 to 6 pick the matching VIP icon; other
            // values leave the badge unset.
            switch (Integer.parseInt(this.detail.replies.get(index).getUser_level())) {
                case 1:
                    holder.levelBadge.setImageResource(R.drawable.vip_level_1);
                    break;
                case 2:
                    holder.levelBadge.setImageResource(R.drawable.vip_level_2);
                    break;
                case 3:
                    holder.levelBadge.setImageResource(R.drawable.vip_level_3);
                    break;
                case 4:
                    holder.levelBadge.setImageResource(R.drawable.vip_level_4);
                    break;
                case 5:
                    holder.levelBadge.setImageResource(R.drawable.vip_level_5);
                    break;
                case 6:
                    holder.levelBadge.setImageResource(R.drawable.vip_level_6);
                    break;
            }

            // bangke_level is applied second, to the same badge view, so a value from 1 to 6 here
            // replaces any icon chosen by user_level.
            switch (Integer.parseInt(this.detail.replies.get(index).getBangke_level())) {
                case 1:
                    holder.levelBadge.setImageResource(R.drawable.helper_level_1);
                    break;
                case 2:
                    holder.levelBadge.setImageResource(R.drawable.helper_level_2);
                    break;
                case 3:
                    holder.levelBadge.setImageResource(R.drawable.helper_level_3);
                    break;
                case 4:
                    holder.levelBadge.setImageResource(R.drawable.helper_level_4);
                    break;
                case 5:
                    holder.levelBadge.setImageResource(R.drawable.helper_level_5);
                    break;
                case 6:
                    holder.levelBadge.setImageResource(R.drawable.helper_level_6);
                    break;
            }

            // The listener is given the reply index rather than the row position, so it reads the
            // right entry of replies.
            holder.reportButton.setOnClickListener(new ReportClickListener(this, index));
        }

        return view;
    }
}
