/*
 * Handles the current-user info response that MyReceiver requests. On success it stores a UserInfo
 * in ChatSessionCache and adds an EaseUser for the signed-in chat account to the receiver's
 * userCache. The status codes are handled as in FriendListCallback: 10004 with 411 goes to
 * DropDown, any other non-zero code except 10000 shows the reason, and 0 or a missing code does
 * nothing.
 */
package com.dorridex.mytour.Receiver;

import android.support.annotation.Nullable;
import android.widget.Toast;

import com.dorridex.mytour.Bean.Trip.UserInfo;
import com.dorridex.mytour.Fragment.Msg.ChatSessionCache;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.net.SessionCallback;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoCallback extends SessionCallback<Object> {
    final MyReceiver receiver;

     UserInfoCallback(MyReceiver receiver, Type type) {
        super(type);
         this.receiver = receiver;
    }

    @Override
    public void onResponse(boolean isFromCache, Object list, Request request, @Nullable Response response) {
        // Cached deliveries are ignored and the parsed list argument is never read; the raw body
        // is parsed here instead.
        if (!isFromCache) {
            // network
            try {
                String result = response.body().string();
                JSONObject json = new JSONObject(result);
                int backCode = json.optInt("back_code", 0);
                String reason = json.optString("reason", "");
                int errorCode = json.optInt("error_code", 0);
                if (backCode == 10004 && errorCode == 411) {
                    DropDown(receiver.context);
                } else if (backCode != 10000 && backCode != 0) {
                    Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                } else if (backCode == 10000) {
                    // getJSONObject and each getString throw JSONException when a key is missing,
                    // which skips the rest, so ChatSessionCache.userInfo is only replaced once
                    // every field has been read.
                    JSONObject jsonObject = json.getJSONObject("userinfo");
                    UserInfo user = new UserInfo();
                    user.setNickname(jsonObject.getString("nickname"));
                    user.setSex(jsonObject.getString("sex"));
                    user.setCity(jsonObject.getString("city"));
                    user.setCityname(jsonObject.getString("cityname"));
                    user.setIndustry(jsonObject.getString("industry"));
                    user.setIndustryname(jsonObject.getString("industryname"));
                    user.setRealname(jsonObject.getString("realname"));
                    user.setCode(jsonObject.getString("code"));
                    user.setSign(jsonObject.getString("sign"));
                    user.setAvatar(jsonObject.getString("avatar"));
                    ChatSessionCache.userInfo = user;
                    EaseUser userInfo = new EaseUser(EMClient.getInstance().getCurrentUser());
                    // The entry is keyed by the EMClient current user id, with a fixed suffix on
                    // the nickname and the avatar path prefixed by siteHost; the UserInfo object
                    // keeps the raw path.
                    userInfo.setNick(user.getNickname() + "(我自己)");
                    userInfo.setAvatar(ApiUrls.siteHost + jsonObject.getString("avatar"));
                    receiver.userCache.put(EMClient.getInstance().getCurrentUser(), userInfo);
                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
