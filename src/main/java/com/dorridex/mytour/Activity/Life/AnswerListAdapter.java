/*
 * Binds each answer of an AnswerDetail screen to a recycled list row. A row is inflated once and
 * its views are cached in an AnswerViewHolder kept as the row tag. Every bind resets the row's
 * visibility and listeners before filling it, because a recycled row still carries the previous
 * answer's state. Row 0 also shows the best-answer container and its avatar, and a navigate button
 * wired to NavigateToMapClickListener when the answer has end coordinates. Each row's voice goes
 * through VoicePlayClickListener, which uses the one player held by the detail screen.
 */
package com.dorridex.mytour.Activity.Life;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorridex.mytour.Bean.Life.LifeAnswerDetailBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.adapter.BaseListAdapter;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.view.CircleImageView;
import com.dorridex.mytour.Utils.DateRangeDialog;

import java.util.List;

public class AnswerListAdapter extends BaseListAdapter<LifeAnswerDetailBean> {
    /**
     * The screen that owns the shared media player and the image-grid loader used by each row.
     */
    final AnswerDetail detail;
    /**
     * The same list passed to the base class; listeners read answers from it by the position
     * captured at bind time.
     */
    List<LifeAnswerDetailBean> answers;
    /**
     * Context kept for Glide, for image loading and for starting the navigation activity from
     * NavigateToMapClickListener.
     */
    Context context2;
    private LayoutInflater inflater;

    public AnswerListAdapter(AnswerDetail detail, Context context, List answers) {
        super(context, answers);
        this.detail = detail;
        this.answers = answers;
        context2 = context;
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AnswerViewHolder holder;
        // A non-null convertView was inflated here earlier and already has its holder as its tag,
        // so findViewById runs once per row view.
        if (convertView != null) {
            holder = (AnswerViewHolder) convertView.getTag();
        } else {
            holder = new AnswerViewHolder(this);
            convertView = inflater.inflate(
                    R.layout.list_answer_detail, parent, false);
            holder.levelIcon = (ImageView) convertView.findViewById(R.id.iv_out_detail_bang_auth_icon);
            holder.content = (TextView) convertView
                    .findViewById(R.id.tv_out_detail_answer);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.iv_out_detail_avater);
            holder.nickname = (TextView) convertView
                    .findViewById(R.id.tv_out_detail_name);
            holder.time = (TextView) convertView
                    .findViewById(R.id.tv_out_detail_time);
            holder.imageGrid = (GridView) convertView
                    .findViewById(R.id.out_detail_answer_image);
            holder.voiceLengthText = (TextView) convertView.findViewById(R.id.tv_out_detail_voice_time);
            holder.voiceLayout = (LinearLayout) convertView.findViewById(R.id.rl_out_detail_voice);
            holder.listenText = (TextView) convertView.findViewById(R.id.tv_solid_answer_voice);
            holder.navigateButton = (Button) convertView.findViewById(R.id.btn_out_detail_course);
            holder.bestContainer = (LinearLayout) convertView.findViewById(R.id.ll_out_detail_best_answer_envelope);
            holder.navigateLayout = (LinearLayout) convertView.findViewById(R.id.ll_out_detail_course_top);
            convertView.setTag(holder);
        }
        holder.nickname.setText(answers.get(position).getNickname());
        holder.time.setText(DateRangeDialog.formatShortDateTime(answers.get(position).getCreatetime()));
        holder.content.setText(answers.get(position).getContent());
        // Hidden first so that a recycled view that once showed row 0 does not keep the
        // best-answer marker; INVISIBLE keeps its space in the layout.
        holder.bestContainer.setVisibility(View.INVISIBLE);

        if (position == 0) {
            holder.bestContainer.setVisibility(View.VISIBLE);
            Glide
                    .with(context2)
                    .load(ApiUrls.siteHost + answers.get(position).getUser_icon())
                    .placeholder(R.drawable.common_header)
                    .into(holder.avatar);
        } else {
            // Clearing the Glide request stops a pending row-0 load from landing in this reused
            // view, and nulling the drawable leaves the avatar shown only on row 0.
            Glide.clear(holder.avatar);
            holder.avatar.setImageDrawable(null);
        }
        detail.loadImage(answers.get(position).getImage(), context2, holder.imageGrid);
        holder.voiceLengthText.setText("语音" + answers.get(position).getVoice_length() + "秒");
        // The level string must be numeric or parseInt throws. Levels 1 to 6 pick an icon, and any
        // other value leaves the icon the view already shows.
        switch (Integer.parseInt(answers.get(position).getBangke_level())) {
            case 1:
                holder.levelIcon.setImageResource(R.drawable.yisheng);
                break;
            case 2:
                holder.levelIcon.setImageResource(R.drawable.department);
                break;
            case 3:
                holder.levelIcon.setImageResource(R.drawable.teacher);
                break;
            case 4:
                holder.levelIcon.setImageResource(R.drawable.haokan);
                break;
            case 5:
                holder.levelIcon.setImageResource(R.drawable.bkqrenzheng);
                break;
            case 6:
                holder.levelIcon.setImageResource(R.drawable.hufu);
                break;
            default:
                break;
        }
        holder.listenText.setText("听一听");
        // A new listener is made on every bind, so a click plays this position's voice and not
        // that of the row the view was recycled from.
        holder.voiceLayout.setOnClickListener(new VoicePlayClickListener(detail, holder.listenText, answers.get(position).getVoice_length(), answers.get(position).getVoice()));
        // Hidden by default and shown only for row 0 when both end_lat and end_lng are non-empty;
        // a row 0 with just one of them gets no navigate button.
        holder.navigateLayout.setVisibility(View.GONE);
        if (position == 0) {
            if (!TextUtils.isEmpty(answers.get(position).getEnd_lat()) && !TextUtils.isEmpty(answers.get(position).getEnd_lng())) {
                holder.navigateLayout.setVisibility(View.VISIBLE);
                holder.navigateButton.setOnClickListener(new NavigateToMapClickListener(this, position));
            }
        }
        return convertView;
    }


}
