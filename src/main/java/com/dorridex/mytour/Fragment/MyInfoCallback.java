/*
 * Fills MyFragment's profile header from the user-info reply, reading the raw body as JSON. On
 * back_code 10000 it puts a fresh UserInfo on the fragment and picks a badge drawable for vipImage
 * from usertype and userlevel. It also loads the avatar through ImageLoader with the fragment's
 * options and sets four text views. On back_code 0 it toasts the reason via the fragment's
 * context. Other codes, apart from the 10004/411 pair, toast it through the library context, and
 * cached responses are skipped.
 */
package com.dorridex.mytour.Fragment;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.dorridex.mytour.R;
import com.dorridex.mytour.Bean.Trip.UserInfo;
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

class MyInfoCallback extends SessionDialogCallback<Object> {
    final MyFragment fragment;

    MyInfoCallback(MyFragment fragment, Activity activity, Type type) {
        super(activity, type);
        this.fragment = fragment;
    }

    @Override
    public void onResponse(boolean isFromCache, Object o, Request request, @Nullable Response response) {
        // Only network responses count; a cached response leaves the fragment's views as they
        // were.
        if(!isFromCache) {
            try {
                String result = response.body().string();
                JSONObject object = new JSONObject(result);
                int back_code = object.optInt("back_code", 0);
                String reason = object.optString("reason", "");
                int error_code = object.optInt("error_code", 0);
                // This pair of codes goes to DropDown with the fragment's activity ahead of all
                // other handling.
                if (back_code == 10004 && error_code == 411) {
                    DropDown(fragment.getActivity());
                } else if (back_code == 10000 || back_code == 0) {
                    if (back_code == 10000) {
                        JSONObject jsonObject = object.getJSONObject("userinfo");
                        // Each getString throws JSONException if its key is missing. That ends
                        // processing partway, leaving fragment.userInfo partly filled and no views
                        // updated.
                        fragment.userInfo = new UserInfo();
                        fragment.userInfo.setNickname(jsonObject.getString("nickname"));
                        fragment.userInfo.setSex(jsonObject.getString("sex"));
                        fragment.userInfo.setCity(jsonObject.getString("city"));
                        fragment.userInfo.setCityname(jsonObject.getString("cityname"));
                        fragment.userInfo.setIndustry(jsonObject.getString("industry"));
                        fragment.userInfo.setIndustryname(jsonObject.getString("industryname"));
                        fragment.userInfo.setRealname(jsonObject.getString("realname"));
                        fragment.userInfo.setCode(jsonObject.getString("code"));
                        fragment.userInfo.setSign(jsonObject.getString("sign"));
                        // Both usertype and userlevel arrive as strings and are parsed to int. A
                        // usertype of 1 picks the vip drawables; any other value shows
                        // backgroundImage and uses the helper drawables.
                        if (Integer.parseInt(jsonObject.getString("usertype")) == 1) {
                            // userlevel 0 and 1 both map to level 1. A value outside 0 to 6
                            // matches no case and leaves vipImage's background unchanged. Example:
                            // usertype "1" with userlevel "4" gives vip_level_4.
                            switch (Integer.parseInt(jsonObject.getString("userlevel"))) {
                                case 0:
                                    fragment.vipImage.setBackgroundResource(R.drawable.vip_level_1);
                                    break;
                                case 1:
                                    fragment.vipImage.setBackgroundResource(R.drawable.vip_level_1);
                                    break;
                                case 2:
                                    fragment.vipImage.setBackgroundResource(R.drawable.vip_level_2);
                                    break;
                                case 3:
                                    fragment.vipImage.setBackgroundResource(R.drawable.vip_level_3);
                                    break;
                                case 4:
                                    fragment.vipImage.setBackgroundResource(R.drawable.vip_level_4);
                                    break;
                                case 5:
                                    fragment.vipImage.setBackgroundResource(R.drawable.vip_level_5);
                                    break;
                                case 6:
                                    fragment.vipImage.setBackgroundResource(R.drawable.vip_level_6);
                                    break;
                            }
                        } else {
                            // Nothing in this class ever hides backgroundImage, so it stays
                            // visible even if a later response has usertype 1.
                            fragment.backgroundImage.setVisibility(View.VISIBLE);
                            switch (Integer.parseInt(jsonObject.getString("userlevel"))) {
                                case 0:
                                    fragment.vipImage.setBackgroundResource(R.drawable.helper_level_1);
                                    break;
                                case 1:
                                    fragment.vipImage.setBackgroundResource(R.drawable.helper_level_1);
                                    break;
                                case 2:
                                    fragment.vipImage.setBackgroundResource(R.drawable.helper_level_2);
                                    break;
                                case 3:
                                    fragment.vipImage.setBackgroundResource(R.drawable.helper_level_3);
                                    break;
                                case 4:
                                    fragment.vipImage.setBackgroundResource(R.drawable.helper_level_4);
                                    break;
                                case 5:
                                    fragment.vipImage.setBackgroundResource(R.drawable.helper_level_5);
                                    break;
                                case 6:
                                    fragment.vipImage.setBackgroundResource(R.drawable.helper_level_6);
                                    break;
                            }
                        }
                        // The avatar field is a path that is appended to ApiUrls.siteHost to form
                        // the image URL.
                        ImageLoader.getInstance().displayImage(ApiUrls.siteHost + jsonObject.getString("avatar"), fragment.avatarImage, fragment.imageOptions);
                        // The mapping goes by code: nickname to loginText, sign to nameText, point
                        // to infoText and tubi to levelText.
                        fragment.loginText.setText(jsonObject.getString("nickname"));
                        fragment.nameText.setText(jsonObject.getString("sign"));
                        fragment.infoText.setText(jsonObject.getString("point"));
                        fragment.levelText.setText(jsonObject.getString("tubi"));
                    } else {
                        // This is reached only when back_code is 0. Because "reason" is read with
                        // getString here, a missing key throws JSONException and no toast appears.
                        Toast.makeText(fragment.getContext(),object.getString("reason"),Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Any remaining back_code shows reason, which is empty when the key is absent,
                    // using the library's stored context rather than the fragment's.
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
