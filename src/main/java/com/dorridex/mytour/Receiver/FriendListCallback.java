/*
 * Handles the friend-list response that MyReceiver requests, rebuilding the receiver's user cache
 * and publishing it to ChatSessionCache. Only network deliveries are read. The body is parsed
 * twice: once as a JSONObject for the status codes, and once through Gson into FriendMsgList when
 * the call succeeded.
 */
package com.dorridex.mytour.Receiver;

import android.widget.Toast;

import com.dorridex.mytour.Bean.Msg.FriendMsgList;
import com.dorridex.mytour.Fragment.Msg.ChatSessionCache;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.net.SessionCallback;
import com.google.gson.Gson;
import com.hyphenate.easeui.domain.EaseUser;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class FriendListCallback extends SessionCallback<Object> {
    final MyReceiver receiver;

     /**
      * The type goes to SessionCallback, while the receiver supplies the context and the userCache
      * map that is written below.
      */
     FriendListCallback(MyReceiver receiver, Type type) {
        super(type);
         this.receiver = receiver;
    }

    @Override
    public void onResponse(boolean isFromCache, Object list, Request request, Response response) {
        if (!isFromCache) {
            // network
            try {
                String result = response.body().string();
                JSONObject json = new JSONObject(result);
                // Missing fields default to 0 or an empty string, so a body without back_code
                // falls through every branch and changes nothing.
                int backCode = json.optInt("back_code", 0);
                String reason = json.optString("reason", "");
                int errorCode = json.optInt("error_code", 0);
                if (backCode == 10004 && errorCode == 411) {
                    DropDown(receiver.context);
                } else if (backCode != 10000 && backCode != 0) {
                    Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                } else if (backCode == 10000) {
                    // Clearing first means a friend who is no longer in the list disappears from
                    // the map; it also drops any current-user entry UserInfoCallback has already
                    // put into this same map.
                    receiver.userCache.clear();
                    ChatSessionCache.friendList = new Gson().fromJson(result, FriendMsgList.class).getFriendslist();
                    for (FriendMsgList.FriendslistBean user : ChatSessionCache.friendList) {
                        EaseUser userInfo = new EaseUser(user.getMobile());
                        userInfo.setNick(user.getNickname());
                        userInfo.setAvatar(ApiUrls.siteHost + user.getUser_icon());
                        receiver.userCache.put(user.getMobile(), userInfo);
                    }
                    // Publishes the map object itself, so later puts into receiver.userCache show
                    // up in ChatSessionCache.userMap as well.
                    ChatSessionCache.userMap = receiver.userCache;
                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
