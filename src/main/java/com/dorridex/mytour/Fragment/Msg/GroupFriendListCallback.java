/*
 * Handles the friend-list reply for IMSTActivity. A fresh body is read once into a string, parsed
 * as JSON for the codes and, on success, parsed again by Gson into FriendMsgList. The friends
 * become EaseUser entries keyed by mobile in activity.userCache. The list and the map are then
 * published through ChatSessionCache, and loadUserInfo runs last.
 */
package com.dorridex.mytour.Fragment.Msg;

import android.app.Activity;
import android.widget.Toast;

import com.dorridex.mytour.Bean.Msg.FriendMsgList;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.google.gson.Gson;
import com.hyphenate.easeui.domain.EaseUser;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the friend-list reply like MsgFragment's FriendListCallback, filling IMSTActivity's
 * userCache and publishing the list and the map through ChatSessionCache, then loading the user's
 * own entry into the map.
 */
class GroupFriendListCallback extends SessionDialogCallback<Object> {
    final IMSTActivity activity;

    GroupFriendListCallback(IMSTActivity activity, Activity context, Type type) {
        super(context, type);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
        if (!isFromCache) {
            try {
                // Kept as a string because the body can be read only once and is parsed twice.
                String result = response.body().string();
                JSONObject object = new JSONObject(result);
                int back_code = object.optInt("back_code", 0);
                int error_code = object.optInt("error_code", 0);
                if (back_code == 10004 && error_code == 411) {
                    DropDown(activity);
                } else if (back_code == 10000) {
                    // Clearing first removes friends who are no longer in the reply.
                    activity.userCache.clear();
                    FriendMsgList bean = new Gson().fromJson(result, FriendMsgList.class);
                    ChatSessionCache.friendList = bean.getFriendslist();
                    for (FriendMsgList.FriendslistBean chat : bean.getFriendslist()) {
                        EaseUser user = new EaseUser(chat.getMobile());
                        user.setNick(chat.getNickname());
                        user.setAvatar(ApiUrls.siteHost + chat.getUser_icon());
                        // When two friends share a mobile, only the later one is kept.
                        activity.userCache.put(chat.getMobile(), user);
                    }
                    // This is the same map object, so entries added to userCache later also appear
                    // through ChatSessionCache.
                    ChatSessionCache.userMap = activity.userCache;
                    // Own entry ("(我自己)") after the list, which cleared the map.
                    activity.loadUserInfo();
                } else if (back_code != 0) {
                    // Reached only for a nonzero back_code, so a reply without codes ends
                    // silently.
                    Toast.makeText(OkHttpUtils.getContext(), object.optString("reason", ""), Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
