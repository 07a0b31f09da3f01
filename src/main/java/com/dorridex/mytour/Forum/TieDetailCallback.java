/*
 * Fills a TieDetail screen from the post-detail response: the header text fields, the avatar, the
 * level badge and the reply list. The JSON is read twice. The header fields come from the list
 * object through org.json, and the replies come from a second parse of the whole body with Gson
 * into TieDetailBean. Routing matches the other forum callbacks: 10004/411 goes to DropDown, 10000
 * fills the screen, 0 does nothing, and any other code shows the reason. Read and parse errors are
 * only logged.
 */
package com.dorridex.mytour.Forum;

import android.app.Activity;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dorridex.mytour.Bean.TieDetailBean;
import com.dorridex.mytour.R;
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

class TieDetailCallback extends SessionDialogCallback<Object>{
    final TieDetail detail;


    TieDetailCallback(TieDetail detail,Activity dialog,Type type) {
        super(dialog,type);
        this.detail=detail;
    }

    @Override
    public void onResponse(boolean isFromCache, Object o, Request request,
                           Response response) {
        try {
            String backString=response.body().string();
            JSONObject jobj=new JSONObject(backString);
            int backCode=jobj.optInt("back_code", 0);
            String reason=jobj.optString("reason", "");
            int errorCode=jobj.optInt("error_code",0);
            if(backCode==10004&&errorCode==411) {
                DropDown(detail);
            } else if(backCode==10000||backCode==0){
                if(backCode==10000){
                    // getJSONObject throws when list is missing, unlike optJSONObject in the
                    // paging callback. In that case control jumps to the JSONException catch with
                    // nothing filled.
                    JSONObject data=jobj.getJSONObject("list");
                    // The post id is kept on the activity in contentId for use outside this
                    // callback.
                    detail.contentId=data.optString("id");
                    detail.userName.setText(data.optString("nickname"));
                    detail.title.setText(data.optString("title"));
                    detail.content.setText(data.optString("content"));
                    detail.viewCount.setText(data.optString("praise_count"));
                    detail.likeCount.setText(data.optString("reply_count"));
                    detail.distance.setText(data.optString("cai_count"));
                    // optString returns an empty string for an absent key, so missing header
                    // fields show as blank text. createtime and avatar use getString, which throws
                    // instead.
                    detail.floorText.setText(data.optString("sign"));
                    detail.time.setText(DateRangeDialog.formatShortDateTime(data.getString("createtime")));

                    // The avatar value is appended to ApiUrls.siteHost to form the image URL.
                    // Glide shows ic_avatar until the image loads.
                    String avatarString=ApiUrls.siteHost+data.getString("avatar");
                    Glide.with(detail).
                            load(avatarString).
                            placeholder(R.drawable.ic_avatar).into(detail.avatar);
                    // user_type "1" picks a level_N badge from user_level, and any other type
                    // picks a guide_N badge from bangke_level. Levels 0 and 1 share the first
                    // image. A level outside 0 to 6 matches no case and leaves the badge
                    // unchanged.
                    if(data.optString("user_type").equals("1")) {
                        switch(Integer.parseInt(data.optString("user_level"))) {
                            case 0:
                                detail.levelIcon.setImageResource(R.drawable.level_1);
                                break;
                            case 1:
                                detail.levelIcon.setImageResource(R.drawable.level_1);
                                break;
                            case 2:
                                detail.levelIcon.setImageResource(R.drawable.level_2);
                                break;
                            case 3:
                                detail.levelIcon.setImageResource(R.drawable.level_3);
                                break;
                            case 4:
                                detail.levelIcon.setImageResource(R.drawable.level_4);
                                break;
                            case 5:
                                detail.levelIcon.setImageResource(R.drawable.level_5);
                                break;
                            case 6:
                                detail.levelIcon.setImageResource(R.drawable.level_6);
                                break;
                        }
                    } else {
                        // Guide badge numbers do not track the level. For example, level 2 shows
                        // guide_4, level 4 shows guide_6 and level 6 shows guide_5.
                        switch(Integer.parseInt(data.optString("bangke_level"))) {
                            case 0:
                                detail.levelIcon.setImageResource(R.drawable.guide_1);
                                break;
                            case 1:
                                detail.levelIcon.setImageResource(R.drawable.guide_1);
                                break;
                            case 2:
                                detail.levelIcon.setImageResource(R.drawable.guide_4);
                                break;
                            case 3:
                                detail.levelIcon.setImageResource(R.drawable.guide_3);
                                break;
                            case 4:
                                detail.levelIcon.setImageResource(R.drawable.guide_6);
                                break;
                            case 5:
                                detail.levelIcon.setImageResource(R.drawable.guide_7);
                                break;
                            case 6:
                                detail.levelIcon.setImageResource(R.drawable.guide_5);
                                break;
                        }
                    }

                    // The list is cleared before adding, so this response replaces any loaded
                    // pages rather than appending to them. setAdapter then redraws the list from
                    // detail.replies.
                    detail.replies.clear();
                    Gson gson = new Gson();
                    TieDetailBean result=gson.fromJson(backString, TieDetailBean.class);
                    detail.replies.addAll(result.getList().getReply());
                    detail.refreshListView.setAdapter(detail.replyAdapter);//配置adapter
                }
            } else{
                Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
