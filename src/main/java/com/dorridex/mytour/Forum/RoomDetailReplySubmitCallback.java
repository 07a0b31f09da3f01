/*
 * Handles posting a reply to a room. Transport errors give a connection-failure toast. A
 * successful post clears the input box, asks RoomDetail to load the detail again and confirms with
 * a toast.
 */
package com.dorridex.mytour.Forum;

import android.support.annotation.Nullable;
import android.widget.Toast;

import com.dorridex.mytour.net.SessionCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class RoomDetailReplySubmitCallback extends SessionCallback<Object> {
    final RoomDetail detail;


    RoomDetailReplySubmitCallback(RoomDetail detail, Type type) {
        super(type);
        this.detail = detail;
    }

    @Override
    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
        // The superclass handling runs first, then the connection-failure toast is shown on top of
        // it.
        super.onError(isFromCache, call, response, e);
        Toast.makeText(OkHttpUtils.getContext(),"连接失败,请检查网络",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(boolean isFromCache, Object data, Request request, @Nullable Response response) {
        try {
            String body = response.body().string();
            JSONObject jo = new JSONObject(body);
            int status = jo.optInt("back_code", 0);
            String reason = jo.optString("reason", "");
            int error_code = jo.optInt("error_code", 0);

            if (status == 10004 && error_code == 411) {
                // Session branch as in the other room callbacks; other failures show the server's
                // reason as given, with no prefix.
                DropDown(detail);
            } else if (status != 10000 && status != 0) {
                Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
            } else if (status == 10000) {
                this.detail.replyInput.setText("");
                // The input is emptied before loadDetail runs, and the success toast uses the
                // activity as its context.
                this.detail.loadDetail();
                Toast.makeText(this.detail, "回复成功!", Toast.LENGTH_SHORT).show();
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
