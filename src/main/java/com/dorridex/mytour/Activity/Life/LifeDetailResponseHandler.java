/*
 * Fills the help-request detail screen from a detail reply and, for the poster, drives a 24-hour
 * countdown. On back_code 10000 it parses the detail bean and publishes answer_id and commission
 * through static LifeDetailHelp fields that the answer handlers read. It chooses which buttons and
 * layouts to show by comparing the poster's userid with the current user. When the poster views a
 * request whose answer_id is zero, the time left until a refresh is allowed is computed from
 * updatetime and a CountdownTask is started.
 */
package com.dorridex.mytour.Activity.Life;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Bean.Life.LifeDetailBean;
import com.dorridex.mytour.Utils.DateRangeDialog;
import com.dorridex.mytour.Utils.LogUtil;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance is bound to one LifeDetailHelp; CountdownTask reaches playHandler through
 * detailHelp.
 */
class LifeDetailResponseHandler extends SessionDialogCallback<Object> {
    final LifeDetailHelp detailHelp;

    LifeDetailResponseHandler(LifeDetailHelp help, Activity activity, Type type) {
        super(activity, type);
        detailHelp = help;
    }

    public void onResponse(boolean isError, Object object, Request request, Response response) {
        if (!isError) {
            try {
                String string = response.body().string();
                JSONObject jsonObject = new JSONObject(string);
                int back_code = jsonObject.optInt("back_code", 0);
                String reason = jsonObject.optString("reason", "");

                // A 10004/410 reply is passed to the inherited parError; the block that fills the
                // screen below still runs only for 10000.
                if (jsonObject.getInt("back_code") == 10004 && jsonObject.optInt("error_code", 0) == 410) {

                    parError(detailHelp);

                } else if (back_code != 10000 && back_code != 0) {
                    Toast.makeText(OkHttpUtils.getContext(), "加载失败,错误码:"
                            + back_code + "--" + reason, Toast.LENGTH_SHORT).show();
                }

                // back_code 0 shows no toast and fills nothing.
                if (back_code == 10000) {
                    detailHelp.detailBean = new LifeDetailBean.DetailBean();
                    detailHelp.detailBean = new Gson().fromJson(string, LifeDetailBean.class).getDetail();
                    // A zero answer_id gates the submit button, the answer layout and the
                    // countdown here, and the empty layout in AnswerDetailResponseHandler.
                    LifeDetailHelp.listPosition = detailHelp.detailBean.getAnswer_id();
                    LifeDetailHelp.shareHid = detailHelp.detailBean.getCommission();
                    detailHelp.userName = detailHelp.detailBean.getUserid();

                    // The submit button appears only for someone other than the poster, while
                    // answer_id is zero and isanswer is 1. The userid string is compared with
                    // userId in decimal form, e.g. "42" with 42.
                    if (!detailHelp.detailBean.getUserid().equals("" + detailHelp.userId) && LifeDetailHelp.listPosition == 0
                            && detailHelp.detailBean.getIsanswer() == 1) {

                        detailHelp.submitButton.setVisibility(View.VISIBLE);
                    }

                    // Only the poster, and only while answer_id is zero, gets the answer layout
                    // and the refresh or countdown button.
                    if (detailHelp.detailBean.getUserid().equals("" + detailHelp.userId)
                            && LifeDetailHelp.listPosition == 0) {
                        detailHelp.answerLayout.setVisibility(View.VISIBLE);
                        detailHelp.answerButtonLayout.setVisibility(View.VISIBLE);
                        // updatetime is formatted and then reparsed with the same pattern to get a
                        // Date; the ParsePosition of 0 starts at the beginning of the string.
                        detailHelp.voiceText = DateRangeDialog.formatDateTimeSeconds(detailHelp.detailBean.getUpdatetime());

                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        ParsePosition mDetailDate = new ParsePosition(0);
                        Date mDetailDate_date = format.parse(detailHelp.voiceText, mDetailDate);

                        long thisDate = (new Date()).getTime();
                        long mDetailDate_long = mDetailDate_date.getTime();
                        // Time left of the 24 hours since the last update
                        long times = 86400000L - (thisDate - mDetailDate_long);

                        // Example: an update 3 h 20 m 15 s ago gives times = 86400000 - 12015000 =
                        // 74385000, so the else branch runs. After more than 24 hours, times is
                        // negative. If updatetime is not in the past, times is at least 86400000
                        // and the quotient reaches 24. Both of those cases show the refresh
                        // button.
                        if (times / 3600000L >= 24L || times / 3600000L < 0L || times < 0L) {
                            detailHelp.answerButtonLayout.setBackgroundResource(R.drawable.answer_button_refresh);
                            detailHelp.refreshView.setVisibility(View.VISIBLE);

                            detailHelp.answerCountView.setText("刷新");
                        } else {
                            detailHelp.answerButtonLayout.setBackgroundResource(R.drawable.answer_button_waiting);
                            detailHelp.refreshView.setVisibility(View.GONE);
                            // times is split into hours, minutes and seconds; pendingPosition
                            // takes the whole hours, e.g. 74385000 / 3600000 = 20.
                            detailHelp.pendingPosition = (int) (times / 3600000L);
                            LogUtil.info("times1111:" + detailHelp.pendingPosition);

                            // Minutes come from what is left after the hours: (74385000 -
                            // 72000000) / 60000 = 39.
                            detailHelp.pendingIndex = (int) ((times - (long) detailHelp.pendingPosition * 3600000L) / 60000L);
                            LogUtil.info("times1111:" + detailHelp.pendingIndex);

                            // Seconds come from the remainder: (2385000 - 2340000) / 1000 = 45, so
                            // the label reads 20:39:45.
                            detailHelp.pendingRowId = (int) ((times - (long) detailHelp.pendingPosition * 3600000L
                                    - (long) detailHelp.pendingIndex * 60000L) / 1000L);
                            LogUtil.info("times1111:" + detailHelp.pendingRowId);

                            // No zero padding is applied, so 5 minutes shows as 5, not 05.
                            detailHelp.answerCountView.setText(detailHelp.pendingPosition + ":"
                                    + detailHelp.pendingIndex + ":" + detailHelp.pendingRowId);
                            // Fires at once and then every 1000 ms; each tick posts what=0 to
                            // playHandler.
                            // A reload (e.g. after a supplement) replaces the running countdown.
                            if (detailHelp.timer != null) {
                                detailHelp.timer.cancel();
                            }
                            // The task holds this handler, and each tick reaches
                            // detailHelp.playHandler through it.
                            detailHelp.timerTask = new CountdownTask(this);
                            detailHelp.timer = new Timer();
                            detailHelp.timer.schedule(detailHelp.timerTask, 0L, 1000L);
                        }
                    }

                    // A supplement, when present, shows the labelled text in dateView and makes
                    // answerLayout INVISIBLE. The layout keeps its space, even if the poster
                    // branch above made it visible.
                    if (!TextUtils.isEmpty(detailHelp.detailBean.getSupplement())) {
                        SpannableStringBuilder span = new SpannableStringBuilder();
                        span.append("问题补充: ");
                        span.append("" + detailHelp.detailBean.getSupplement());
                        // Indices 0 to 6 cover exactly the six characters of the "问题补充: " label,
                        // so only the label takes the dark grey colour.
                        span.setSpan(new ForegroundColorSpan(0xff333333), 0, 6,
                                18);
                        detailHelp.dateView.setVisibility(View.VISIBLE);
                        detailHelp.dateView.setText(span);
                        detailHelp.answerLayout.setVisibility(View.INVISIBLE);
                    }

                    // voiceUrl and imageUrls stay on detailHelp. loadImage receives the image
                    // value together with the screen and the grid to fill.
                    detailHelp.voiceUrl = detailHelp.detailBean.getVoice();
                    detailHelp.imageUrls = detailHelp.detailBean.getImage();
                    detailHelp.loadImage(detailHelp.imageUrls, detailHelp, detailHelp.imageGrid);
                    detailHelp.titleView.setText(detailHelp.detailBean.getTitle());
                    detailHelp.userNameView.setText(detailHelp.detailBean.getNickname());
                    detailHelp.rewardView.setText("薪金 : " + detailHelp.detailBean.getCommission() + "元");
                    // timeView uses the short format of updatetime, while voiceText above used the
                    // format with seconds for the countdown.
                    detailHelp.timeView.setText(DateRangeDialog.formatShortDateTime(detailHelp.detailBean.getUpdatetime()));
                    detailHelp.voiceIcon.setText(detailHelp.detailBean.getPosition());
                    detailHelp.contentView.setText(detailHelp.detailBean.getContent());

                    // Levels 1 to 6 each pick a matching badge; any other number leaves vipIcon as
                    // it was.
                    switch (Integer.parseInt(detailHelp.detailBean.getUserlevel())) {
                        case 1:
                            detailHelp.vipIcon.setImageResource(R.drawable.vip_level_1);
                            break;
                        case 2:
                            detailHelp.vipIcon.setImageResource(R.drawable.vip_level_2);
                            break;
                        case 3:
                            detailHelp.vipIcon.setImageResource(R.drawable.vip_level_3);
                            break;
                        case 4:
                            detailHelp.vipIcon.setImageResource(R.drawable.vip_level_4);
                            break;
                        case 5:
                            detailHelp.vipIcon.setImageResource(R.drawable.vip_level_5);
                            break;
                        case 6:
                            detailHelp.vipIcon.setImageResource(R.drawable.vip_level_6);
                    }

                    detailHelp.recordTimeView.setText("语音" + detailHelp.detailBean.getVoice_length() + "秒");
                    // The avatar value is appended to ApiUrls.siteHost to form the address, and
                    // the placeholder shows until Glide finishes loading.
                    Glide.with(detailHelp).load(ApiUrls.siteHost + detailHelp.detailBean.getAvatar())
                            .placeholder(R.drawable.avatar_placeholder)
                            .into(detailHelp.avatarView);

                    // The first answer page loads only after the first successful load; later
                    // reloads only refresh the views.
                    if (detailHelp.isFirst) {
                        detailHelp.loadAnswers();
                    }

                    detailHelp.isFirst = false;
                }
            } catch (IOException e) {
                // Read and JSON errors are only logged; views set before the failure keep their
                // new values.
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
