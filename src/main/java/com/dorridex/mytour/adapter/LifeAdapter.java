/*
 * Binds LifeBean.ListsBean help requests into adapter_item_life rows and decides what each row's
 * action button does. getView fills in the text, avatar, level icon and up to three images. It
 * then computes a status from the login state, isanswer, answer_id and the poster's user id, and
 * attaches one of four listeners. Each listener holds this adapter to read prefs, context and
 * items. LifeSupplyClickListener also writes token and hid back onto the adapter and sets
 * selectedPosition. As a scroll listener, the adapter pauses Glide loads during a fling and
 * resumes them otherwise.
 */
package com.dorridex.mytour.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorridex.mytour.Activity.Life.image.ScrollImageAdapter;
import com.dorridex.mytour.Bean.Life.LifeBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.DateRangeDialog;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.view.CircleImageView;
import com.dorridex.mytour.view.NoScrollGridView;
import com.dorridex.mytour.widget.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class LifeAdapter extends BaseListAdapter<LifeBean.ListsBean> implements AbsListView.OnScrollListener {
    /**
     * Static, so shared by every LifeAdapter. LifeSupplyClickListener and the list's item click
     * store the tapped row here before opening LifeDetail or LifeDetailHelp.
     */
    public static int selectedPosition = 0;
    /**
     * Config preferences that getView and all four action listeners read for isLogin, USERTYPE,
     * userid and token.
     */
    public SharedPreferences prefs = MyApplication.getConfigPrefs();
    List<LifeBean.ListsBean> items;
    /**
     * LifeSupplyClickListener fills in hid and token just before it opens LifeDetail.
     */
    String hid;
    String token;
    /**
     * Set from the userid preference during a logged-in bind, and sent to LifeDetail as the userid
     * extra.
     */
    int userId;
    Context context;
    private LayoutInflater inflater;


    public LifeAdapter(Context context, List<LifeBean.ListsBean> items) {
        super(context, items);
        this.items = items;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override

    public View getView(int position, View convertView, ViewGroup parent) {
        LifeViewHolder holder;
        // A recycled row already carries its LifeViewHolder as its tag, so only a new row is
        // inflated and has its children looked up, once.
        if (convertView != null) {
            holder = (LifeViewHolder) convertView.getTag();
        } else {
            holder = new LifeViewHolder();
            convertView = inflater.inflate(R.layout.adapter_item_life, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.life_title);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.life_avatar);
            holder.nicknameView = (TextView) convertView.findViewById(R.id.life_nickname);
            holder.commissionView = (TextView) convertView.findViewById(R.id.life_commission);
            holder.distanceView = (TextView) convertView.findViewById(R.id.life_distance);
            holder.answerTotalView = (TextView) convertView.findViewById(R.id.life_answer_total);
            holder.contentView = (TextView) convertView.findViewById(R.id.life_content);
            holder.timeView = (TextView) convertView.findViewById(R.id.life_time);
            holder.actionLayout = (LinearLayout) convertView.findViewById(R.id.life_popout_action);
            holder.actionLayout.setTag(Integer.valueOf(position));
            holder.imageGrid = (NoScrollGridView) convertView.findViewById(R.id.life_images);
            holder.actionTextView = (TextView) convertView.findViewById(R.id.life_action);
            holder.levelIconView = (ImageView) convertView.findViewById(R.id.life_level);
            convertView.setTag(holder);
        }
        holder.titleView.setText(((LifeBean.ListsBean) items.get(position)).getTitle());
        holder.nicknameView.setText(((LifeBean.ListsBean) items.get(position)).getNickname());
        holder.commissionView.setText("薪金" + ((LifeBean.ListsBean) items.get(position)).getCommission());
        holder.distanceView.setText(((LifeBean.ListsBean) items.get(position)).getDistance() + "");
        holder.answerTotalView.setText(((LifeBean.ListsBean) items.get(position)).getAnswer_total());
        holder.contentView.setText(((LifeBean.ListsBean) items.get(position)).getContent());
        // The image grid is made non-clickable, unpressed and disabled so that it does not respond
        // to touches itself.
        holder.imageGrid.setClickable(false);
        holder.imageGrid.setPressed(false);
        holder.imageGrid.setEnabled(false);
        // The label is reset on every bind, since a recycled row may still show the text set for
        // status 3.
        holder.actionTextView.setText("提供帮助");
        holder.timeView.setText(DateRangeDialog.formatShortDateTime(((LifeBean.ListsBean) items.get(position)).getUpdatetime()));


        // The avatar path is appended to ApiUrls.siteHost, and default_avatar shows until the load
        // finishes.
        Glide.with(context).load(
                ApiUrls.siteHost + ((LifeBean.ListsBean) items.get(position)).getAvatar())
                .placeholder(R.drawable.default_avatar).into(holder.avatarView);
        holder.avatarView.setBackgroundColor(Color.TRANSPARENT);

        // A userlevel of 1 to 6 picks ic_lv1 to ic_lv6; any other number leaves the icon as it
        // was.
        switch (Integer.parseInt(((LifeBean.ListsBean) items.get(position)).getUserlevel())) {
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

        List<String> image_urls = new ArrayList<>();

        image_urls = ((LifeBean.ListsBean) items.get(position)).getImage();

        // Only the first three URLs are shown. A row with 5 images gets a new list holding items
        // 0, 1 and 2, and the bean's own list is left unchanged.
        if (image_urls.size() > 3) {
            List<String> image_urls2 = new ArrayList<>();

            image_urls2.add(image_urls.get(0));
            image_urls2.add(image_urls.get(1));
            image_urls2.add(image_urls.get(2));

            image_urls = image_urls2;
        }

        // The grid appears only when the first URL is non-empty, and each bind sets a new
        // ScrollImageAdapter.
        if (!TextUtils.isEmpty(image_urls.get(0))) {
            holder.imageGrid.setVisibility(View.VISIBLE);
            holder.imageGrid.setAdapter(new ScrollImageAdapter(image_urls, context));
        } else {
            holder.imageGrid.setVisibility(View.GONE);
        }

        // 0: completed, 1: can supply help, 2: own request, 3: already supplied
        int status = 1;

        // Every bind starts from the default background, because a recycled row may still carry
        // the completed one.
        holder.actionLayout.setBackgroundResource(R.drawable.bg_pop_out_with_shadow);
        // Logged-out rows keep status 1, so their LifeSupplyClickListener sends the user to
        // MainActivity.
        if (prefs.getInt("isLogin", 0) != 0) {
            switch (((LifeBean.ListsBean) items.get(position)).getIsanswer()) {
                case 1:
                    holder.actionTextView.setText("提供帮助");
                    // An isanswer of 1 with an answer_id other than "0" marks the request as
                    // completed (status 0).
                    if (!(items.get(position)).getAnswer_id().equals("0")) {
                        holder.actionLayout.setBackgroundResource(R.drawable.bg_pop_out_completed);
                        status = 0;
                    }
                    break;
                // An isanswer of 3 yields status 3. The label changes only when the row's userid
                // differs from the adapter's userId field.
                case 3:
                    if (userId != Integer.parseInt(((LifeBean.ListsBean) items.get(position)).getUserid())) {
                        holder.actionTextView.setText("已提供");
                    }
                    holder.actionLayout.setBackgroundResource(R.drawable.bg_pop_out_completed);
                    status = 3;
                    break;
            }

            // This check runs last, so a matching row becomes status 2 whatever isanswer said. For
            // example, with userid 42 in prefs, a row whose userid is "42" and whose isanswer is 3
            // ends as status 2.
            this.userId = prefs.getInt("userid", 0);
            if(this.userId==Integer.parseInt(items.get(position).getUserid())){
                holder.actionLayout.setBackgroundResource(R.drawable.bg_pop_out_completed);
                status = 2;
            }
        }

        // Each status maps to one listener: 0 to CompletedClickListener, 1 to
        // LifeSupplyClickListener with this row's position, 2 to SelfSupplyClickListener, and 3 to
        // AlreadySuppliedClickListener.
        switch (status) {
            case 0:
                holder.actionLayout.setOnClickListener(new CompletedClickListener(this));
                break;
            case 1:
                holder.actionLayout.setOnClickListener(new LifeSupplyClickListener(this, position));
                break;
            case 2:
                holder.actionLayout.setOnClickListener(new SelfSupplyClickListener(this));
                break;
            case 3:
                holder.actionLayout.setOnClickListener(new AlreadySuppliedClickListener(this));
                break;
        }
        return convertView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Image requests are paused only during a fling and resumed on touch scroll or idle,
        // through the Glide manager for the application context.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                Glide.with(MyApplication.getAppContext()).resumeRequests();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                Glide.with(MyApplication.getAppContext()).resumeRequests();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                Glide.with(MyApplication.getAppContext()).pauseRequests();
                break;
        }
    }
}
