/*
 * Binds the answers of a help request to list rows, showing a single placeholder row when there
 * are none. Each row shows the answerer's name, text, time, a level icon and an avatar. It also
 * shows a flag when the answer is marked, and a navigation button when both the answer's
 * destination and the request's coordinates exist. The hosting context must be a LifeDetailHelp,
 * whose detailBean supplies those coordinates. MapNavigationListener reads this adapter's context,
 * answers and userId fields to start navigation.
 */
package com.dorridex.mytour.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorridex.mytour.Activity.Life.LifeDetailHelp;
import com.dorridex.mytour.Bean.Life.LifeAnswerListBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.DateRangeDialog;
import com.dorridex.mytour.Utils.StringUtils;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.view.CircleImageView;
import com.dorridex.mytour.widget.MyApplication;

import java.util.List;

public class LifeAnswerAdapter extends BaseAdapter {

    Context context;
    List<LifeAnswerListBean.ListsBean> answers;
    private LayoutInflater inflater;
    public SharedPreferences preferences = MyApplication.getConfigPrefs();
    /**
     * Read once when the adapter is built, and a missing "userid" yields "0". It is kept as a
     * string so it can be compared with the string ids of the request and answers.
     */
    String userId = preferences.getInt("userid", 0) + "";


    public LifeAnswerAdapter(Context context_, List<LifeAnswerListBean.ListsBean> answers_) {
        this.answers = answers_;
        this.context = context_;
        this.inflater = (LayoutInflater) context_.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public Object getItem(int i) {
        // No item object is exposed; rows read the answers list directly.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getCount() {
        // An empty list still reports one row so the placeholder can appear: 0 answers gives 1
        // row, and 3 answers give 3.
        return (answers.size() == 0) ? 1 : answers.size();
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        LifeAnswerViewHolder holder;
        if (convertView != null) {
            holder = (LifeAnswerViewHolder) convertView.getTag();
        } else {
            holder = new LifeAnswerViewHolder();
            convertView = inflater.inflate(R.layout.item_life_answer, viewGroup, false);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.avatar);
            holder.nickname = (TextView) convertView.findViewById(R.id.nickname);
            holder.content = (TextView) convertView.findViewById(R.id.content_textView);
            holder.time = (TextView) convertView.findViewById(R.id.time_textView);
            holder.flagLayout = (LinearLayout) convertView.findViewById(R.id.flag_layout);
            holder.actionButton = (Button) convertView.findViewById(R.id.action_button);
            holder.levelImage = (ImageView) convertView.findViewById(R.id.level_image);
            convertView.setTag(holder);
        }
        // With no answers, the single position is the placeholder handled in the else branch.
        if (answers.size() > 0) {
            holder.nickname.setText(answers.get(i).getNickname());
            holder.content.setText(answers.get(i).getContent());
            holder.time.setText(DateRangeDialog.formatCreateTime(answers.get(i).getCreatetime()));
            // The flag is hidden first and shown only when isscreen is 1, so a recycled row does
            // not keep a previous answer's flag.
            holder.flagLayout.setVisibility(View.INVISIBLE);
            if (answers.get(i).getIsscreen() == 1) {
                holder.flagLayout.setVisibility(View.VISIBLE);
            }
            if (answers.get(i) != null) {
                // The button appears only when the answer has a non-empty end_address and the
                // request's lat and lng are both non-null and non-empty. Every other case hides
                // it.
                if (!answers.get(i).end_address.equals("")) {
                    // This cast requires the adapter to be created with a LifeDetailHelp activity
                    // as its context.
                    LifeDetailHelp mContext = (LifeDetailHelp) context;
                    if (mContext.detailBean.getLat() != null && mContext.detailBean.getLng() != null) {
                        if (!StringUtils.isEmpty(mContext.detailBean.getLat()) && !StringUtils.isEmpty(mContext.detailBean.getLng())) {
                            holder.actionButton.setVisibility(View.VISIBLE);
                            holder.actionButton.setOnClickListener(new MapNavigationListener(this, mContext, i));
                        } else {
                            holder.actionButton.setVisibility(View.GONE);
                        }
                    } else {
                        holder.actionButton.setVisibility(View.GONE);
                    }
                } else {
                    holder.actionButton.setVisibility(View.GONE);
                }
            } else {
                holder.actionButton.setVisibility(View.GONE);
            }
            // Levels 1 to 6 choose the icon, and other values leave the current image in place.
            switch (Integer.parseInt(answers.get(i).getBangkelevel())) {
                case 1:
                    holder.levelImage.setImageResource(R.drawable.level_admin);
                    break;
                case 2:
                    holder.levelImage.setImageResource(R.drawable.level_traveler);
                    break;
                case 3:
                    holder.levelImage.setImageResource(R.drawable.level_tour_guide);
                    break;
                case 4:
                    holder.levelImage.setImageResource(R.drawable.level_platform_guide_in);
                    break;
                case 5:
                    holder.levelImage.setImageResource(R.drawable.level_platform_guide);
                    break;
                case 6:
                    holder.levelImage.setImageResource(R.drawable.level_hotel);
                    break;
            }

            Glide
                    .with(context)
                    .load(ApiUrls.siteHost + answers.get(i).getAvatar())
                    .placeholder(R.drawable.icon_initial_newuser)
                    .into(holder.avatar);
        } else {
            // The placeholder layout replaces the answer row and is returned without a holder tag.
            convertView = inflater.inflate(R.layout.item_empty_layout, viewGroup, false);
        }
        return convertView;
    }
}
