/*
 * Refreshes a room's praise and oppose counts after a praise request. On success the body replaces
 * detail.roomDetail, and both count labels are rewritten from it. Replies and the rest of the
 * screen are left as they are.
 */
package com.dorridex.mytour.Forum;

import android.app.Activity;
import android.widget.Toast;

import com.dorridex.mytour.Bean.Forum.RoomDetailBean;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class RoomDetailPraiseCallback extends SessionDialogCallback<Object> {
    final RoomDetail detail;

    RoomDetailPraiseCallback(RoomDetail detail, Activity activity,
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
            // Same order as the other room callbacks: DropDown for 10004 with 411, a failure toast
            // for other non-zero codes except 10000, nothing for 0.
            if (status == 10004 && error_code == 411) {
                DropDown(detail);
            } else if (status != 10000 && status != 0) {
                Toast.makeText(OkHttpUtils.getContext(), "获取数据失败!" + reason, Toast.LENGTH_SHORT).show();
            } else if (status == 10000) {
                this.detail.roomDetail = new Gson().fromJson(body, RoomDetailBean.class).getList();
                // Counts are wrapped in spaced parentheses, so a praise_count of 3 shows as "( 3
                // )".
                this.detail.praiseCountView.setText("( "+this.detail.roomDetail.getPraise_count()+" )");
                this.detail.opposeCountView.setText("( "+this.detail.roomDetail.getCai_count()+" )");


            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
