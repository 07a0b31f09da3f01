/*
 * Reloads only a room's replies. On success the reply list is emptied, refilled from the body
 * parsed as TieDetailBean, and bound to the list again. The room detail itself is not touched.
 */
package com.dorridex.mytour.Forum;

import android.app.Activity;
import android.widget.Toast;

import com.dorridex.mytour.Bean.TieDetailBean;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class RoomDetailReplyReloadCallback extends SessionDialogCallback<Object> {
    final RoomDetail detail;

    RoomDetailReplyReloadCallback(RoomDetail detail, Activity activity,
                                  Type type) {
        super(activity, type);
        this.detail = detail;
    }

    @Override
    public void onResponse(boolean isFromCache, Object data, Request request, Response response) {
        // There is no isFromCache check, so every response passed to onResponse is applied.
        try {
            String body = response.body().string();
            JSONObject jo = new JSONObject(body);
            int status = jo.optInt("back_code", 0);
            String reason = jo.optString("reason", "");
            int error_code = jo.optInt("error_code", 0);
            if (status == 10004 && error_code == 411) {
                DropDown(detail);
            } else if (status != 10000 && status != 0) {
                Toast.makeText(OkHttpUtils.getContext(), "获取数据失败!" + reason, Toast.LENGTH_SHORT).show();
            } else if (status == 10000) {
                // Clearing before the add leaves exactly the server's replies: 5 held and 7
                // returned gives 7, not 12.
                this.detail.replies.clear();
                this.detail.replies.addAll(new Gson().fromJson(body, TieDetailBean.class).getList().getReply());
                this.detail.refreshList.setAdapter(detail.replyAdapter);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
