/*
 * Handles the full room load. The same response body is parsed twice with Gson, once as
 * RoomDetailBean for the room and once as TieDetailBean for its replies. The fields roomDetail,
 * replies and refreshList belong to RoomDetail and are also updated by the other RoomDetail
 * callbacks.
 */
package com.dorridex.mytour.Forum;

import android.app.Activity;
import android.widget.Toast;

import com.dorridex.mytour.Bean.Forum.RoomDetailBean;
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

/**
 * Load of a room. It stores the detail, displays it, then replaces the replies and binds
 * the reply list.
 */
class RoomDetailLoadCallback extends SessionDialogCallback<Object> {
    final RoomDetail detail;

    RoomDetailLoadCallback(RoomDetail detail, Activity activity,
                           Type type) {
        super(activity, type);
        this.detail = detail;
    }

    @Override
    public void onResponse(boolean isFromCache, Object data, Request request, Response response) {
        try {
            String body = response.body().string();
            JSONObject jo = new JSONObject(body);
            int status = jo.optInt("back_code", 0);
            String reason = jo.optString("reason", "");
            int error_code = jo.optInt("error_code", 0);
            // Checks run in order: 10004 with error_code 411 goes to the inherited DropDown, other
            // non-zero codes except 10000 show a failure toast, and 0, including a missing
            // back_code, changes nothing.
            if (status == 10004 && error_code == 411) {
                DropDown(detail);
                return;
            } else if (status != 10000 && status != 0) {
                Toast.makeText(OkHttpUtils.getContext(), "获取数据失败!" + reason, Toast.LENGTH_SHORT).show();
            } else if (status == 10000) {
                this.detail.roomDetail = new Gson().fromJson(body, RoomDetailBean.class).getList();
                detail.showPraiseCounts();
                this.detail.showDetail();
                // Clears first, so a reload after a reply doesn't duplicate the replies.
                this.detail.replies.clear();
                this.detail.replies.addAll(new Gson().fromJson(body, TieDetailBean.class).getList().getReply());
                // Setting the adapter again, rather than only notifying it, rebinds the list to
                // the refilled replies.
                this.detail.refreshList.setAdapter(detail.replyAdapter);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
