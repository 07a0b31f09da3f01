/*
 * Handles the friend-list reply for MsgFragment by parsing the raw response body as JSON and
 * ignoring the converted object, then rebuilds the fragment's user profile map from it. On
 * back_code 10000 each friend becomes an EaseUser keyed by mobile number, and its avatar URL is
 * ApiUrls.siteHost followed by the icon path. Both the list and the map are then published through
 * ChatSessionCache's static fields. Cached responses are ignored, back_code 0 is accepted
 * silently, and other codes show the server's reason.
 */
package com.dorridex.mytour.Fragment;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.dorridex.mytour.Bean.Msg.FriendMsgList;
import com.dorridex.mytour.Fragment.Msg.ChatSessionCache;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.google.gson.Gson;
import com.hyphenate.easeui.domain.EaseUser;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class FriendListCallback extends SessionDialogCallback<Object> {

    final MsgFragment fragment;

    FriendListCallback(MsgFragment fragment, Activity activity, Type type) {
        super(activity, type);
        this.fragment = fragment;
    }

    @Override
    public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
        // Only network responses are processed, so a cached copy (isFromCache true) never rebuilds
        // the profile map from stale data.
        if (!isFromCache) {
            try {
                String result = response.body().string();
                JSONObject object = new JSONObject(result);
                int back_code = object.optInt("back_code", 0);
                String reason = object.optString("reason", "");
                int error_code = object.optInt("error_code", 0);
                // This exact pair of codes is sent to DropDown with the fragment's activity, and
                // no other handling happens.
                if (back_code == 10004 && error_code == 411) {
                    DropDown(fragment.getActivity());
                } else if (back_code == 10000 || back_code == 0) {
                    if (back_code == 10000) {
                        // Clearing first means friends missing from the new list do not linger. If
                        // two entries share a mobile number, the later one replaces the earlier.
                        fragment.userProfileCache.clear();
                        FriendMsgList bean = new Gson().fromJson(result, FriendMsgList.class);
                        List<FriendMsgList.FriendslistBean> friendSessions = bean.getFriendslist();
                        ChatSessionCache.friendList = friendSessions;
                        for (FriendMsgList.FriendslistBean chat : friendSessions) {
                            EaseUser user = new EaseUser(chat.getMobile());
                            user.setNick(chat.getNickname());
                            user.setAvatar(ApiUrls.siteHost + chat.getUser_icon());
                            Log.e("IM_", ApiUrls.siteHost + chat.getUser_icon() + "_" + chat.getNickname());
                            fragment.userProfileCache.put(chat.getMobile(), user);
                        }
                        // The static field now refers to the same map object as the fragment, so
                        // later changes to userProfileCache are also seen through
                        // ChatSessionCache.
                        ChatSessionCache.userMap = fragment.userProfileCache;
                    }
                } else {
                    Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
