/*
 * Binds PostBean.ListBean posts into adapter_item_post rows through a PostViewHolder kept as each
 * row's tag. getView sets the title, a content line with a colored label prefix, the nickname, the
 * avatar and a formatted create time. It shows at most three images in a grid and picks a level
 * icon from either user_level or bangkelevel, depending on user_type. The adapter holds no state
 * beyond the list, context and inflater given at construction.
 */
package com.dorridex.mytour.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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

public class PostAdapter extends BaseListAdapter<PostBean.ListBean> {
    private Context context;
    private LayoutInflater inflater;
    private List<PostBean.ListBean> posts;

    public PostAdapter(Context context, List<PostBean.ListBean> posts) {
        super(context, posts);
        this.posts = posts;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PostViewHolder holder;
        // Recycled rows reuse the holder from their tag. New rows are inflated against the parent
        // without being attached, and their children are looked up once.
        if (convertView != null) {
            holder = (PostViewHolder) convertView.getTag();
        } else {
            holder = new PostViewHolder();
            convertView = inflater.inflate(R.layout.adapter_item_post, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.post_title);
            holder.contentView = (TextView) convertView.findViewById(R.id.post_content);
            holder.nicknameView = (TextView) convertView.findViewById(R.id.post_nickname);
            holder.timeView = (TextView) convertView.findViewById(R.id.post_time);
            holder.imageGrid = (GridView) convertView.findViewById(R.id.post_images);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.post_avatar);
            holder.levelIconView = (ImageView) convertView.findViewById(R.id.post_level);
            convertView.setTag(holder);
        }
        holder.titleView.setText(((PostBean.ListBean) posts.get(position)).getTitle());
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // The label prefix is appended first so that the span below can address it by fixed
        // offsets.
        builder.append("申诉内容: ");


        builder.append(((PostBean.ListBean) posts.get(position)).getContent());
        // Colors characters 0 to 5, which are exactly the six characters of the label including
        // the colon and space, in opaque 0x333333. Flag 18 is SPAN_INCLUSIVE_INCLUSIVE.
        builder.setSpan(new ForegroundColorSpan(0xff333333), 0, 6, 18);
        holder.contentView.setText(builder);
        holder.nicknameView.setText(((PostBean.ListBean) posts.get(position)).getNickname());
        // The avatar path is appended to ApiUrls.siteHost, with default_avatar shown while it
        // loads.
        Glide.with(context).load(ApiUrls.siteHost + ((PostBean.ListBean) posts.get(position)).getAvatar())
                .placeholder(R.drawable.default_avatar).into(holder.avatarView);
        holder.timeView.setText(DateRangeDialog.formatShortDateTime(((PostBean.ListBean) posts.get(position)).getCreatetime()));
        // The grid is made non-clickable, unpressed and disabled so that it does not handle
        // touches itself.
        holder.imageGrid.setClickable(false);
        holder.imageGrid.setPressed(false);
        holder.imageGrid.setEnabled(false);

        List<String> image_urls = new ArrayList<>();

        image_urls = ((PostBean.ListBean) posts.get(position)).getImg_url();

        // Only the first three URLs are displayed. A post with 7 images gets a new three-item
        // list, and its bean list is left untouched.
        if (image_urls.size() > 3) {
            List<String> image_urls2 = new ArrayList<>();

            image_urls2.add(image_urls.get(0));
            image_urls2.add(image_urls.get(1));
            image_urls2.add(image_urls.get(2));

            image_urls = image_urls2;
        }

        // A non-empty first URL shows the grid with a fresh ScrollImageAdapter; otherwise the grid
        // is hidden.
        if (!TextUtils.isEmpty(image_urls.get(0))) {
            holder.imageGrid.setVisibility(View.VISIBLE);
            holder.imageGrid.setAdapter(new ScrollImageAdapter(image_urls, context));
        } else {
            holder.imageGrid.setVisibility(View.GONE);
        }


        // A user_type of "1" selects the ic_lv icons from user_level; any other user_type selects
        // the ic_bkle icons from bangkelevel.
        if (((PostBean.ListBean) posts.get(position)).getUser_type().equals("1")) {
            // Levels 0 and 1 both map to ic_lv1, and levels 2 to 6 map to the icon of the same
            // number. Other values leave the icon unchanged.
            switch (Integer.parseInt(((PostBean.ListBean) posts.get(position)).getUser_level())) {
                case 0:
                    holder.levelIconView.setImageResource(R.drawable.ic_lv1);
                    break;
                case 1:
                    holder.levelIconView.setImageResource(R.drawable.ic_lv1);
                    break;
                case 2:
                    holder.levelIconView.setImageResource(R.drawable.ic_lv2);
                    break;
                case 3:
                    holder.levelIconView.setImageResource(R.drawable.ic_lv3);
                    break;
                case 4:
                    holder.levelIconView.setImageResource(R.drawable.ic_lv4);
                    break;
                case 5:
                    holder.levelIconView.setImageResource(R.drawable.ic_lv5);
                    break;
                case 6:
                    holder.levelIconView.setImageResource(R.drawable.ic_lv6);
                    break;
            }
        } else {
            // bangkelevel maps out of numeric order: 0 and 1 to ic_bkle1, 2 to ic_bkle4, 3 to
            // ic_bkle3, 4 to ic_bkle0, 5 to ic_bkle2, and 6 to ic_bkle5.
            switch (Integer.parseInt(((PostBean.ListBean) posts.get(position)).getBangkelevel())) {
                case 0:
                    holder.levelIconView.setImageResource(R.drawable.ic_bkle1);
                    break;
                case 1:
                    holder.levelIconView.setImageResource(R.drawable.ic_bkle1);
                    break;
                case 2:
                    holder.levelIconView.setImageResource(R.drawable.ic_bkle4);
                    break;
                case 3:
                    holder.levelIconView.setImageResource(R.drawable.ic_bkle3);
                    break;
                case 4:
                    holder.levelIconView.setImageResource(R.drawable.ic_bkle0);
                    break;
                case 5:
                    holder.levelIconView.setImageResource(R.drawable.ic_bkle2);
                    break;
                case 6:
                    holder.levelIconView.setImageResource(R.drawable.ic_bkle5);
                    break;
            }
        }

        return convertView;
    }
}
