/*
 * Parses a Volley reply for one life-help entry and fills the views of a LifeDetail screen.
 * onResponse casts the reply to a String and passes it to bindDetail. bindDetail checks back_code
 * and error_code first: 10004 with 411 calls SessionCallback.DropDown. 10000 maps the body with
 * Gson, stores the detail, voice URL and image paths on the activity, then sets the texts, avatar,
 * level badge and image grid. Any other code, or an empty body, leaves the screen as it was.
 */
package com.dorridex.mytour.Activity.Life;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.dorridex.mytour.Bean.Life.LifeDetailBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.DateRangeDialog;
import com.dorridex.mytour.Utils.StringUtils;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.net.SessionCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tied to one LifeDetail screen and writes straight into its package-visible fields and views, so
 * it has to run on the main thread, where Volley delivers responses.
 */
class LifeDetailResponseListener implements Response.Listener {
    final LifeDetail detailActivity;

    LifeDetailResponseListener(LifeDetail detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast expects the request to deliver a String body; any other type throws
        // ClassCastException here, outside the JSONException handler.
        bindDetail((String) response);
    }

    public void bindDetail(String response) {

        try {
            if (!TextUtils.isEmpty(response)) {
                JSONObject jsonObject = new JSONObject(response.toString());
                // optInt returns 0 for an absent key, so a reply without error_code can still
                // reach the 10000 branch.
                int backCode = jsonObject.optInt("back_code", 0);
                int errorCode = jsonObject.optInt("error_code", 0);
                if (backCode == 10004 && errorCode == 411) {
                    SessionCallback.DropDown(detailActivity);
                } else if (jsonObject.getInt("back_code") == 10000) {
                    detailActivity.detailBean = new LifeDetailBean.DetailBean();
                    Gson gson = new Gson();
                    // The whole body is mapped onto LifeDetailBean, and only its detail part is
                    // kept on the activity.
                    LifeDetailBean bean = gson.fromJson(response, LifeDetailBean.class);
                    detailActivity.detailBean = bean.getDetail();

                    // The address text shows only when lat and position are both present, position
                    // is not the literal shown, and lat is not "0.0".
                    if (StringUtils.isEmpty(detailActivity.detailBean.getLat()) || TextUtils.isEmpty(detailActivity.detailBean.getPosition())) {
                        detailActivity.addressText.setVisibility(View.GONE);
                    } else if (detailActivity.detailBean.getPosition().equals("未知位置") || detailActivity.detailBean.getLat().equals("0.0")) {
                        detailActivity.addressText.setVisibility(View.GONE);
                    } else {
                        detailActivity.addressText.setVisibility(View.VISIBLE);
                    }
                    // The position text is set in every branch, so a hidden address view still
                    // holds the latest value.
                    detailActivity.addressText.setText(detailActivity.detailBean.getPosition());

                    detailActivity.voiceUrl = detailActivity.detailBean.getVoice();
                    detailActivity.imagePaths = detailActivity.detailBean.getImage();

                    detailActivity.titleText.setText(detailActivity.detailBean.getTitle());
                    detailActivity.nicknameText.setText(detailActivity.detailBean.getNickname());
                    detailActivity.priceText.setText("薪金 : " + detailActivity.detailBean.getCommission() + "元");

                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append("详细描述 : ");
                    builder.append(detailActivity.detailBean.getContent());
                    // Indexes 0 to 7 cover exactly the label: four characters, a space, a colon
                    // and a space make 7. Only that prefix is recoloured, and the content keeps
                    // the view's own colour.
                    builder.setSpan(new ForegroundColorSpan(0xFF333333), 0, 7, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    detailActivity.contentText.setText(builder);
                    // The view named distanceText receives the formatted update time, not a
                    // distance.
                    detailActivity.distanceText.setText(DateRangeDialog.formatShortDateTime(detailActivity.detailBean.getUpdatetime()));
                    // The avatar is a relative path appended to ApiUrls.siteHost. user_default
                    // shows until the load finishes, and the request follows the activity's
                    // lifecycle.
                    Glide.with(detailActivity).load(ApiUrls.siteHost + detailActivity.detailBean.getAvatar()).placeholder(R.drawable.user_default).into(detailActivity.avatarView);
                    // Levels 1 to 6 each pick a badge; any other number leaves photoView's
                    // previous image. The level string must parse as an integer, and the
                    // NumberFormatException raised otherwise is not caught by the handler below.
                    switch (Integer.parseInt(detailActivity.detailBean.getUserlevel())) {
                        case 1:
                            detailActivity.photoView.setImageResource(R.drawable.ic_copper);
                            break;
                        case 2:
                            detailActivity.photoView.setImageResource(R.drawable.ic_gold);
                            break;
                        case 3:
                            detailActivity.photoView.setImageResource(R.drawable.ic_diamonds);
                            break;
                        case 4:
                            detailActivity.photoView.setImageResource(R.drawable.ic_vip);
                            break;
                        case 5:
                            detailActivity.photoView.setImageResource(R.drawable.ic_booster);
                            break;
                        case 6:
                            detailActivity.photoView.setImageResource(R.drawable.ic_golden);
                            break;
                    }
                    detailActivity.statusText.setText("语音" + detailActivity.detailBean.getVoice_length() + "秒");

                    // The image grid is filled last, from the paths stored on the activity a few
                    // lines above.
                    detailActivity.loadImage(detailActivity.imagePaths, detailActivity, detailActivity.answerImageGrid);
                }
            }

        } catch (JSONException e) {
            // Malformed JSON ends here, and so does a body whose missing back_code makes the
            // getInt call throw. Either way only a stack trace is printed and the screen is left
            // unchanged.
            e.printStackTrace();
        }
    }
}
