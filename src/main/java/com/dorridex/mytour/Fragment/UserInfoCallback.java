/*
 * Records the signed-in user's own profile for messaging. On back_code 10000 it builds a UserInfo
 * from the "userinfo" object and stores it in ChatSessionCache.userInfo. It also adds an EaseUser
 * for the current IM account to MsgFragment's userProfileCache. Failure codes are examined only
 * after that check, and cached responses are skipped.
 */
package com.dorridex.mytour.Fragment;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.dorridex.mytour.Bean.Trip.UserInfo;
import com.dorridex.mytour.Fragment.Msg.ChatSessionCache;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoCallback extends SessionDialogCallback<Object> {
    final MsgFragment fragment;

    UserInfoCallback(MsgFragment fragment, Activity activity, Type type) {
        super(activity, type);
        this.fragment = fragment;
    }

    @Override
    public void onResponse(boolean isFromCache, Object o, Request request, @Nullable Response response) {
        // Only network responses are used; a cached copy is ignored.
        if (!isFromCache) {
            try {
                String result = response.body().string();
                JSONObject object = new JSONObject(result);
                int back_code = object.optInt("back_code", 0);
                if (back_code == 10000) {
                    JSONObject jsonObject = object.getJSONObject("userinfo");
                    UserInfo userInfo = new UserInfo();
                    userInfo.setNickname(jsonObject.getString("nickname"));
                    userInfo.setSex(jsonObject.getString("sex"));
                    userInfo.setCity(jsonObject.getString("city"));
                    userInfo.setCityname(jsonObject.getString("cityname"));
                    userInfo.setIndustry(jsonObject.getString("industry"));
                    userInfo.setIndustryname(jsonObject.getString("industryname"));
                    userInfo.setRealname(jsonObject.getString("realname"));
                    userInfo.setCode(jsonObject.getString("code"));
                    userInfo.setSign(jsonObject.getString("sign"));
                    // Unlike the copy built in MyInfoCallback, this one also records the avatar
                    // path.
                    userInfo.setAvatar(jsonObject.getString("avatar"));
                    ChatSessionCache.userInfo = userInfo;
                    // The entry is keyed by EMClient's current user name, and the nickname gets a
                    // "(我自己)" suffix. FriendListCallback clears this same map before refilling it,
                    // so if its reply arrives after this one, the entry is removed.
                    EaseUser user = new EaseUser(EMClient.getInstance().getCurrentUser());
                    user.setNick(userInfo.getNickname() + "(我自己)");
                    user.setAvatar(ApiUrls.siteHost + jsonObject.getString("avatar"));
                    fragment.userProfileCache.put(EMClient.getInstance().getCurrentUser(), user);
                } else {
                    // error_code and reason are read only on this path. The pair 10004 and 411
                    // goes to DropDown, back_code 0 stays silent, and any other value toasts
                    // reason, which is empty when absent.
                    int error_code = object.optInt("error_code", 0);
                    String reason = object.optString("reason", "");
                    if (back_code == 10004 && error_code == 411) {
                        DropDown(fragment.getActivity());
                    } else if (back_code != 0) {
                        Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
