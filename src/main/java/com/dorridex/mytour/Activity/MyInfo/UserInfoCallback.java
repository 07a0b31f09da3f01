/*
 * Loads the current user's profile into MyInfoSet. The reply's userinfo object is copied field by
 * field into a new UserInfo on the activity, which is then passed to fillUserInfo. A 10004 and 411
 * pair goes to DropDown, and any other code toasts the reason.
 */
package com.dorridex.mytour.Activity.MyInfo;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.dorridex.mytour.Bean.Trip.UserInfo;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.net.SessionDialogCallback;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoCallback
        extends SessionDialogCallback<Object> {
    final MyInfoSet infoSet;


    UserInfoCallback(MyInfoSet dcas, Activity aActivity, Type aType)
    {
        // SessionDialogCallback receives the activity and type, while infoSet is kept for the
        // fields written on success.
        super(aActivity, aType);
        infoSet = dcas;
    }


    public void onResponse(boolean b, Object o, Request request, @Nullable Response response)
    {
        if (!b)
        {
            try
            {
                String s = response.body().string();
                JSONObject jos = new JSONObject(s);
                // Unlike the other callbacks, back_code is read with getInt, so a reply without it
                // throws JSONException, which is printed, and nothing changes.
                int backCode = jos.getInt("back_code");
                int errorCode = jos.optInt("error_code", 0);
                if (backCode == 10004 && errorCode == 411) {
                    DropDown(infoSet);
                } else if (backCode == 10000) {
                    // Every field except sex is read with getString, so one missing key stops the
                    // copy partway. By then infoSet.userInfo has already been replaced, and
                    // fillUserInfo is not called. A missing sex becomes an empty string instead.
                    JSONObject userInfo = jos.getJSONObject("userinfo");
                    infoSet.userInfo = new UserInfo();
                    infoSet.userInfo.setNickname(userInfo.getString("nickname"));
                    infoSet.userInfo.setMobile(userInfo.getString("mobile"));
                    // The avatar is stored as a full address by prefixing siteHost to the relative
                    // path from the reply.
                    infoSet.userInfo.setAvatar(ApiUrls.siteHost + userInfo.getString("avatar"));
                    infoSet.userInfo.setCityname(userInfo.getString("cityname"));
                    infoSet.userInfo.setCity(userInfo.getString("city"));
                    infoSet.userInfo.setSex(userInfo.optString("sex"));
                    infoSet.userInfo.setUsertype(userInfo.getString("usertype"));
                    infoSet.userInfo.setIndustryname(userInfo.getString("industryname"));
                    infoSet.userInfo.setIndustry(userInfo.getString("industry"));
                    infoSet.userInfo.setRealname(userInfo.getString("realname"));
                    infoSet.userInfo.setCode(userInfo.getString("code"));
                    infoSet.userInfo.setSign(userInfo.getString("sign"));
                    infoSet.fillUserInfo(infoSet.userInfo);
                } else {
                    Toast.makeText(infoSet, jos.getString("reason"), Toast.LENGTH_SHORT).show();
                }
            }
            catch (IOException ioException)
            {
                ioException.printStackTrace();
            }
            catch (JSONException jsonException)
            {
                jsonException.printStackTrace();
            }
        }
    }
}
