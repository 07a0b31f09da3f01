/*
 * Tracks a transfer request made from TransferFriend with the screen's dialog: onBefore shows a
 * progress message, onAfter dismisses it, onError shows a network toast, and onResponse routes on
 * back_code. The 10004/411 pair goes to DropDown, codes other than 10000 and 0 show the reason,
 * and 10000 shows a confirmation toast and closes TransferFriend.
 */
package com.dorridex.mytour.Activity.MyInfo.Wallet;

import android.widget.Toast;

import com.dorridex.mytour.net.SessionCallback;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class TransferFriendCallback extends SessionCallback<Object> {
    final TransferFriend friend;

    TransferFriendCallback(TransferFriend friend, Type type) {
        super(type);
        this.friend = friend;
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        // dialog may be null, and the isShowing check keeps an already visible dialog from being
        // shown twice.
        if (friend.dialog != null && !friend.dialog.isShowing()) {
            friend.dialog.setMessage("正在转账中...");
            friend.dialog.show();
        }
    }

    @Override
    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        Toast.makeText(OkHttpUtils.getContext(), "获取数据失败,请检查网络", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAfter(boolean isFromCache, Object o, Call call, Response response, Exception e) {
        super.onAfter(isFromCache, o, call, response, e);
        // Dismisses only a showing dialog, so it does nothing when onBefore did not show it.
        if (friend.dialog != null && friend.dialog.isShowing()) {
            friend.dialog.dismiss();
        }
    }

    @Override
    public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
        if (!isFromCache) {
            try {
                String json = response.body().string();
                JSONObject jsonObject = new JSONObject(json);
                int error_code = jsonObject.optInt("error_code", 0);
                // getInt throws when back_code is missing; the JSONException is caught and nothing
                // else happens.
                if (jsonObject.getInt("back_code") == 10004 && error_code == 411) {
                    SessionCallback.DropDown(friend);
                    return;
                }
                if (jsonObject.getInt("back_code") == 10000 || jsonObject.getInt("back_code") == 0) {

                } else {
                    Toast.makeText(OkHttpUtils.getContext(), jsonObject.optString("reason", ""), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (jsonObject.getInt("back_code") == 10000) {
                    Toast.makeText(friend, "转账成功", Toast.LENGTH_SHORT).show();
                    friend.finish();
                } else {
                    Toast.makeText(friend, jsonObject.getString("reason"), Toast.LENGTH_SHORT).show();
                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
