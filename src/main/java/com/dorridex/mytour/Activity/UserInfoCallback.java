/*
 * Loads the user profile into the activity. For a network reply with back_code 10000, it builds a
 * new UserInfo from the nested userinfo object and stores it in activity.ui. back_code 10004 with
 * error_code 411 goes to DropDown, and any code other than 0 or 10000 toasts the server's reason.
 * Cached replies are ignored.
 */
package com.dorridex.mytour.Activity;

import android.app.Activity;
import android.widget.Toast;

import com.dorridex.mytour.Bean.Trip.UserInfo;
import com.dorridex.mytour.net.SessionCallback;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoCallback extends SessionDialogCallback<Object> {
    final BaseActivity activity;

    /**
     * activity receives the parsed profile, while activity1 is used only by
     * SessionDialogCallback's constructor.
     */
    UserInfoCallback(BaseActivity activity, Activity activity1, Type type){
        super(activity1, type);
        this.activity = activity;
    }
    @Override
    public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
        if (!isFromCache) {
            try {
                String message = response.body().string();
                JSONObject jsonObject = new JSONObject(message);
                // A missing back_code reads as 0. It passes the outer test, then getInt throws and
                // the JSONException is printed.
                int code = jsonObject.optInt("back_code", 0);
                String reason = jsonObject.optString("reason", "");
                int errorCode = jsonObject.optInt("error_code", 0);
                if (code == 10004 && errorCode == 411){
                    SessionCallback.DropDown(activity);
                }
                else if (code == 10000 || code == 0){
                    if (jsonObject.getInt("back_code") == 10000){
                        // getJSONObject throws if userinfo is absent or not an object. In that
                        // case activity.ui keeps its previous value.
                        JSONObject userinfo = jsonObject
                                .getJSONObject("userinfo");
                        // activity.ui is replaced before the fields are filled. If a getString
                        // call fails partway, activity.ui holds a partly filled object, not the
                        // previous profile.
                        activity.ui = new UserInfo();
                        // Each of the nine getString calls throws on a missing key, so every field
                        // must be present for the profile to be complete.
                        activity.ui.setNickname(userinfo.getString("nickname"));
                        activity.ui.setSex(userinfo.getString("sex"));
                        activity.ui.setCity(userinfo.getString("city"));
                        activity.ui.setCityname(userinfo.getString("cityname"));
                        activity.ui.setIndustry(userinfo.getString("industry"));
                        activity.ui.setIndustryname(userinfo.getString("industryname"));
                        activity.ui.setRealname(userinfo.getString("realname"));
                        activity.ui.setCode(userinfo.getString("code"));
                        activity.ui.setSign(userinfo.getString("sign"));

                    }
                }
                else
                {
                    // The library's stored context shows the reason, which is empty when absent.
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
