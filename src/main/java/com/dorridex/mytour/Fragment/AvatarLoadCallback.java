/*
 * Handles a session-aware HTTP response that carries the user's profile and shows the avatar in a
 * home-screen image view. The body is parsed as JSON, the avatar path is read under userinfo,
 * prefixed with ApiUrls.siteHost and handed to the shared ImageLoader with the fragment's
 * imageOptions.
 */
package com.dorridex.mytour.Fragment;

import android.widget.ImageView;

import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.net.SessionCallback;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarLoadCallback extends SessionCallback<Object> {
    final HomeFragment fragment;
    final ImageView avatarView;

    AvatarLoadCallback(HomeFragment homefragment, Type type, ImageView imageview) {
        super(type);
        fragment = homefragment;
        avatarView = imageview;
    }

    @Override
    public void onResponse(boolean flag, Object obj, Request request, Response response) {
        // Only the case with flag false is handled; when flag is true the avatar view is left as
        // it was.
        if (!flag) {
            try {
                String body = response.body().string();
                JSONObject json = new JSONObject(body);
                json.optInt("back_code", 0);
                json.optString("reason", "");
                json.optInt("error_code", 0);
                // getJSONObject throws JSONException when userinfo is missing; that is caught
                // below and the avatar stays unchanged.
                JSONObject userinfo = json.getJSONObject("userinfo");
                ImageLoader.getInstance().displayImage(ApiUrls.siteHost + userinfo.getString("avatar"), avatarView, fragment.imageOptions);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
