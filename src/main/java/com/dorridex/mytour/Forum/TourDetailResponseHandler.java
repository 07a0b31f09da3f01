/*
 * Handles the reply that loads a whole tour post into a TravelDetail, with the dialog from
 * SessionDialogCallback. On success it copies the post's fields into the header views and picks a
 * level icon from the author's type and level. It then refills the shared tourList and replies
 * from the same body and binds the adapter to the list. The lists are rebuilt only after every
 * header step succeeds, because a JSON error earlier jumps straight to the catch.
 */
package com.dorridex.mytour.Forum;

import android.app.Activity;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Bean.Forum.TourBean;
import com.dorridex.mytour.Bean.TieDetailBean;
import com.dorridex.mytour.Utils.DateRangeDialog;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.dorridex.mytour.config.ApiUrls;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class TourDetailResponseHandler extends SessionDialogCallback<Object> {
    final TravelDetail detail;

    TourDetailResponseHandler(TravelDetail detail, Activity activity, Type type) {
        super(activity, type);
        this.detail = detail;
    }

    @Override
    public void onResponse(boolean isFromCache, Object bean, Request request, Response response) {
        try {
            String result = response.body().string();
            JSONObject resultObject = new JSONObject(result);
            int backCode = resultObject.optInt("back_code", 0);
            String backDesc = resultObject.optString("reason", "");
            int errorCode = resultObject.optInt("error_code", 0);

            // back_code 10004 with error_code 411 goes to DropDown, any other code except 10000
            // and 0 shows the reason, and 0 or a missing code does nothing.
            if (backCode == 10004 && errorCode == 411) {
                DropDown(this.detail);
            } else if (backCode != 10000 && backCode != 0) {
                Toast.makeText(OkHttpUtils.getContext(), backDesc, Toast.LENGTH_SHORT).show();
            } else if (backCode == 10000) {
                JSONObject listObject = resultObject.getJSONObject("list");
                this.detail.contentId = listObject.optString("id");
                this.detail.authorNameView.setText(listObject.optString("nickname"));
                this.detail.titleView.setText(listObject.optString("title"));
                this.detail.summaryView.setText(listObject.optString("content"));
                // The count fields use optString, so a missing one shows empty text instead of
                // failing.
                this.detail.praiseCountView.setText(listObject.optString("praise_count"));
                this.detail.replyCountView.setText(listObject.optString("reply_count"));
                this.detail.caiCountView.setText(listObject.optString("cai_count"));
                // viewCountView is filled from the sign field.
                this.detail.viewCountView.setText(listObject.optString("sign"));
                // createtime and avatar use getString, so if either is missing a JSONException
                // skips the badge and both lists, and is only logged.
                this.detail.timeView.setText(DateRangeDialog.formatShortDateTime(listObject.getString("createtime")));

                Glide.with(this.detail).load(ApiUrls.siteHost + listObject.getString("avatar")).placeholder(R.drawable.avatar_placeholder).into(this.detail.avatarView);
                // Level badge: ordinary users and bangke users use separate icon sets
                if (listObject.optString("user_type").equals("1")) {
                    // Level 0 shows the same icon as level 1, and values above 6 leave the icon
                    // unchanged.
                    switch (Integer.parseInt(listObject.optString("user_level"))) {
                        case 0:
                            this.detail.thumbnailView.setImageResource(R.drawable.vip_level_1);
                            break;
                        case 1:
                            this.detail.thumbnailView.setImageResource(R.drawable.vip_level_1);
                            break;
                        case 2:
                            this.detail.thumbnailView.setImageResource(R.drawable.vip_level_2);
                            break;
                        case 3:
                            this.detail.thumbnailView.setImageResource(R.drawable.vip_level_3);
                            break;
                        case 4:
                            this.detail.thumbnailView.setImageResource(R.drawable.vip_level_4);
                            break;
                        case 5:
                            this.detail.thumbnailView.setImageResource(R.drawable.vip_level_5);
                            break;
                        case 6:
                            this.detail.thumbnailView.setImageResource(R.drawable.vip_level_6);
                            break;
                    }
                } else {
                    // bangke_level uses the same mapping: 0 and 1 share the first helper icon, and
                    // 2 to 6 each get their own.
                    switch (Integer.parseInt(listObject.optString("bangke_level"))) {
                        case 0:
                            this.detail.thumbnailView.setImageResource(R.drawable.helper_level_1);
                            break;
                        case 1:
                            this.detail.thumbnailView.setImageResource(R.drawable.helper_level_1);
                            break;
                        case 2:
                            this.detail.thumbnailView.setImageResource(R.drawable.helper_level_2);
                            break;
                        case 3:
                            this.detail.thumbnailView.setImageResource(R.drawable.helper_level_3);
                            break;
                        case 4:
                            this.detail.thumbnailView.setImageResource(R.drawable.helper_level_4);
                            break;
                        case 5:
                            this.detail.thumbnailView.setImageResource(R.drawable.helper_level_5);
                            break;
                        case 6:
                            this.detail.thumbnailView.setImageResource(R.drawable.helper_level_6);
                            break;
                    }
                }

                // Both lists are cleared before refilling, so a repeated load replaces the rows
                // instead of adding to them.
                this.detail.tourList.clear();
                // The same body is parsed twice with Gson, once as TourBean for the tour days and
                // once as TieDetailBean for the replies.
                this.detail.tourList.addAll(new Gson().fromJson(result, TourBean.class).getList().getTourlist());
                this.detail.replies.clear();
                this.detail.replies.addAll(new Gson().fromJson(result, TieDetailBean.class).getList().getReply());
                // Setting the adapter again makes the list redraw from the refilled lists.
                this.detail.listView.setAdapter(this.detail.adapter);
            }
        } catch (IOException e) {
            // Read and parse failures are only logged, and views already set above keep their new
            // values.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
