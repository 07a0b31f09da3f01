/*
 * Binds forum post beans to recycled list rows. getView inflates a row once, caches its views in a
 * ForumPostViewHolder stored as the view tag, then fills in text, avatar, up to three thumbnails,
 * type badges and a level icon from the bean at that position. Praise and detail taps go to
 * PostPraiseClickListener and PostDetailClickListener, which read the package-private posts and
 * sid fields of this adapter. posts is the same list given to the base class, so getCount and
 * getView see the same data.
 */
package com.dorridex.mytour.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorridex.mytour.Activity.Life.image.ScrollImageAdapter;
import com.dorridex.mytour.Bean.Forum.PostBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.DateRangeDialog;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ForumPostAdapter extends BaseListAdapter<PostBean.ListBean> {

    private LayoutInflater inflater;
    /**
     * The click listeners and PraiseResponseCallback read this list, and the callback changes
     * praise counts in it.
     */
    List<PostBean.ListBean> posts;
    Context context;
    /**
     * Passed unchanged to the post detail screen as the "sid" extra.
     */
    String sid;

    public ForumPostAdapter(Context context, List<PostBean.ListBean> posts_, String sid_) {
        super(context, posts_);
        this.posts = posts_;
        this.context = context;
        this.sid = sid_;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ForumPostViewHolder holder;
        // A recycled row already carries its holder as its tag, so the lookups below run only for
        // newly inflated rows.
        if (convertView != null) {
            holder = (ForumPostViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_forum_post, viewGroup, false);
            holder = new ForumPostViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tie_title);
            holder.content = (TextView) convertView.findViewById(R.id.tie_conten);
            holder.nickname = (TextView) convertView.findViewById(R.id.nick_name);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.imageGrid = (GridView) convertView.findViewById(R.id.gridView);
            holder.praiseCount = (TextView) convertView.findViewById(R.id.praise_count);
            holder.replyCount = (TextView) convertView.findViewById(R.id.reply_count);
            holder.detailButton = (ImageView) convertView.findViewById(R.id.detail_button);
            holder.praiseButton = (ImageView) convertView.findViewById(R.id.praise_button);
            holder.typeBadgeOne = (ImageView) convertView.findViewById(R.id.type_badge_one);
            holder.typeBadgeTwo = (ImageView) convertView.findViewById(R.id.type_badge_two);
            holder.verifiedIcon = (ImageView) convertView.findViewById(R.id.verified_icon);
            holder.vipIcon = (ImageView) convertView.findViewById(R.id.vip_icon);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.head_image);
            holder.userLevelIcon = (ImageView) convertView.findViewById(R.id.user_level);
            convertView.setTag(holder);
        }
        // Every field is rebound on each call because a recycled row still shows the previous
        // post's values.
        holder.title.setText(posts.get(position).getTitle());
        holder.content.setText(posts.get(position).getContent());
        holder.nickname.setText(posts.get(position).getNickname());
        holder.praiseCount.setText(posts.get(position).getPraise_count());
        holder.replyCount.setText(posts.get(position).getReply_count());
        //图片加载
        Glide
                .with(context)
                .load(ApiUrls.siteHost + posts.get(position).getAvatar())
                .placeholder(R.drawable.icon_initial_newuser)
                .into(holder.avatar);
        holder.time.setText(DateRangeDialog.formatCreateTime(posts.get(position).getCreatetime()));
        // The thumbnail grid is set non-clickable, unpressed and disabled, so it does not respond
        // to touches itself.
        holder.imageGrid.setClickable(false);
        holder.imageGrid.setPressed(false);
        holder.imageGrid.setEnabled(false);
        List<String> images = new ArrayList<>();
        // The bean's URL list replaces the freshly created list. It is expected to hold at least
        // one entry, since the first entry is read below.
        images = posts.get(position).getImg_url();
        // Only the first three URLs are shown: a list of five becomes a new list of entries 0, 1
        // and 2, which leaves the bean's own list intact for the detail screen.
        if (images.size() > 3) {
            List<String> images1 = new ArrayList<>();
            images1.add(images.get(0));
            images1.add(images.get(1));
            images1.add(images.get(2));
            images = images1;
        }
        // The grid is shown only when the first URL is non-empty, and each bind gives it a new
        // ScrollImageAdapter over the trimmed list.
        if (!TextUtils.isEmpty(images.get(0))) {
            holder.imageGrid.setVisibility(View.VISIBLE);
            holder.imageGrid.setAdapter(new ScrollImageAdapter(images, context));
        } else {
            holder.imageGrid.setVisibility(View.GONE);
        }

        String type = posts.get(position).getType();
        // Types "1" and "2" each show one badge, and any other value, including null, hides both.
        // Every branch sets both badges, so a recycled row never keeps another post's badge.
        if ("1".equals(type)) {
            holder.typeBadgeOne.setVisibility(View.VISIBLE);
            holder.typeBadgeTwo.setVisibility(View.GONE);
        } else if ("2".equals(type)) {
            holder.typeBadgeTwo.setVisibility(View.VISIBLE);
            holder.typeBadgeOne.setVisibility(View.GONE);
        } else {
            holder.typeBadgeTwo.setVisibility(View.GONE);
            holder.typeBadgeOne.setVisibility(View.GONE);
        }
        // User type "1" takes its icon from user_level and any other type from bangkelevel. Both
        // are parsed as integers, and 0 and 1 share the admin icon. A value outside 0 to 6 sets no
        // image, so the view keeps whatever drawable it had.
        if (posts.get(position).getUser_type().equals("1")) {
            switch (Integer.parseInt(posts.get(position).getUser_level())) {
                case 0:
                    holder.userLevelIcon.setImageResource(R.drawable.level_admin_type);
                    break;
                case 1:
                    holder.userLevelIcon.setImageResource(R.drawable.level_admin_type);
                    break;
                case 2:
                    holder.userLevelIcon.setImageResource(R.drawable.level_normal_type);
                    break;
                case 3:
                    holder.userLevelIcon.setImageResource(R.drawable.level_plane_type);
                    break;
                case 4:
                    holder.userLevelIcon.setImageResource(R.drawable.level_bank_type);
                    break;
                case 5:
                    holder.userLevelIcon.setImageResource(R.drawable.level_sim_platform_type);
                    break;
                case 6:
                    holder.userLevelIcon.setImageResource(R.drawable.level_hotel_type);
                    break;


            }
        } else {
            switch (Integer.parseInt(posts.get(position).getBangkelevel())) {
                case 0:
                    holder.userLevelIcon.setImageResource(R.drawable.level_admin);
                    break;
                case 1:
                    holder.userLevelIcon.setImageResource(R.drawable.level_admin);
                    break;
                case 2:
                    holder.userLevelIcon.setImageResource(R.drawable.level_traveler);
                    break;
                case 3:
                    holder.userLevelIcon.setImageResource(R.drawable.level_tour_guide);
                    break;
                case 4:
                    holder.userLevelIcon.setImageResource(R.drawable.level_platform_guide_in);
                    break;
                case 5:
                    holder.userLevelIcon.setImageResource(R.drawable.level_platform_guide);
                    break;
                case 6:
                    holder.userLevelIcon.setImageResource(R.drawable.level_hotel);
                    break;
            }
        }

        //点赞
        holder.praiseButton.setOnClickListener(new PostPraiseClickListener(this, position));
        // New listeners are attached on every bind with the current position, so a recycled row's
        // buttons act on the post it now shows.
        holder.detailButton.setOnClickListener(new PostDetailClickListener(this, position));
        return convertView;
    }
}
