/*
 * Handles the network reply for the current user's profile. On success it builds a UserInfo and
 * stores it in ChatSessionCache; it also builds a chat-user entry for the signed-in account and
 * stores it in the activity's userCache. Replies served from cache are ignored entirely. A
 * back_code 10004 with error_code 411 goes to DropDown, back_code 0 does nothing, and any other
 * code shows the server's reason as a toast. IO and JSON errors are only printed.
 */
package com.dorridex.mytour.Fragment.Msg;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.dorridex.mytour.Bean.Trip.UserInfo;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.net.BaseCallback;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoCallback extends BaseCallback<Object> {
    final IMSTActivity activity;

    UserInfoCallback(IMSTActivity activity, Activity context, Type type) {
        super(context, type);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, Object o, Request request, @Nullable Response response) {
        if (!isFromCache) {
            try {
                // The body is read once here, and every field below comes from this parsed object.
                JSONObject jSON = new JSONObject(response.body().string());
                int back_code = jSON.optInt("back_code", 0);
                String reason = jSON.optString("reason", "");
                int error_code = jSON.optInt("error_code", 0);
                if (back_code == 10004 && error_code == 411) {
                    DropDown(this.activity);
                } else if (back_code == 10000 || back_code == 0) {
                    if (back_code == 10000) {
                        // Each field is read with getString, which throws on a missing key. All of
                        // those reads run before ChatSessionCache is assigned, so a profile with a
                        // missing field leaves both caches unchanged.
                        JSONObject userinfo = jSON.getJSONObject("userinfo");
                        UserInfo info = new UserInfo();
                        info.setNickname(userinfo.getString("nickname"));
                        info.setSex(userinfo.getString("sex"));
                        info.setCity(userinfo.getString("city"));
                        info.setCityname(userinfo.getString("cityname"));
                        info.setIndustry(userinfo.getString("industry"));
                        info.setIndustryname(userinfo.getString("industryname"));
                        info.setRealname(userinfo.getString("realname"));
                        info.setCode(userinfo.getString("code"));
                        info.setSign(userinfo.getString("sign"));
                        info.setAvatar(userinfo.getString("avatar"));
                        ChatSessionCache.userInfo = info;
                        EaseUser user = new EaseUser(EMClient.getInstance().getCurrentUser());
                        // The user's own entry gets a fixed suffix on its nickname, and its avatar
                        // is ApiUrls.siteHost followed by the avatar value.
                        user.setNick(info.getNickname() + "(我自己)");
                        user.setAvatar(ApiUrls.siteHost + userinfo.getString("avatar"));
                        // The entry is keyed by the chat client's current user name.
                        this.activity.userCache.put(EMClient.getInstance().getCurrentUser(), user);
                    }
                } else {
                    Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
    }
}
