/*
 * Loads a friend's profile reply into FriendMsgActivity. Cached replies are skipped. A fresh body
 * is read once as JSON, and the back_code and error_code pair then chooses DropDown, filling the
 * screen, or a toast of the reason. Views are written one at a time in field order, so a failure
 * partway through leaves the earlier views filled and the later ones unchanged.
 */
package com.dorridex.mytour.Fragment.Msg;

import android.app.Activity;
import android.widget.Toast;

import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.lzy.okhttputils.OkHttpUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills FriendMsgActivity's views from the friend's "info" object: nickname, sex, city, sign,
 * avatar and the level badge of the friend's user type.
 */
class FriendProfileCallback extends SessionDialogCallback<Object> {
    final FriendMsgActivity activity;

    FriendProfileCallback(FriendMsgActivity activity, Activity context, Type type) {
        super(context, type);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
        if (!isFromCache) {
            try {
                JSONObject object = new JSONObject(response.body().string());
                int backCode = object.optInt("back_code", 0);
                int errorCode = object.optInt("error_code", 0);
                if (backCode == 10004 && errorCode == 411) {
                    DropDown(activity);
                } else if (backCode == 10000) {
                    // getJSONObject and getString throw JSONException on a missing key, and that
                    // stops the filling at that field.
                    JSONObject info = object.getJSONObject("info");
                    activity.nameView.setText(info.getString("nickname"));
                    // Only the exact string "2" shows 女, and any other value, including an empty
                    // one, shows 男.
                    activity.sexView.setText("2".equals(info.getString("sex")) ? "女" : "男");
                    activity.cityView.setText(info.getString("cityname"));
                    activity.signView.setText(info.getString("sign"));
                    // The avatar path is appended to siteHost unchanged, so it must carry any
                    // separator it needs.
                    ImageLoader.getInstance().displayImage(ApiUrls.siteHost + info.getString("avatar"), activity.avatarView);
                    // Both fields arrive as strings and are parsed to ints before
                    // setLevelBackground is called.
                    activity.setLevelBackground(Integer.parseInt(info.getString("usertype")),
                            Integer.parseInt(info.getString("userlevel")));
                } else {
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
