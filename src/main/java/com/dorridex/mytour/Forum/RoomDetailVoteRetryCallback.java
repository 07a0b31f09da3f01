/*
 * Handles a vote response the same way RoomDetailVoteCallback does: cached responses are skipped,
 * success confirms with a toast and calls RoomDetail.refreshDetail, and failures show the fixed
 * already-voted text.
 */
package com.dorridex.mytour.Forum;

import android.widget.Toast;

import com.dorridex.mytour.net.SessionCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class RoomDetailVoteRetryCallback extends SessionCallback<Object> {
    final RoomDetail detail;

    RoomDetailVoteRetryCallback(RoomDetail detail, Type type) {
        super(type);
        this.detail = detail;
    }

    @Override
    public void onResponse(boolean isFromCache, Object data, Request request, Response response) {
        if (!isFromCache) {
            try {
                String body = response.body().string();
                JSONObject jo = new JSONObject(body);
                int status = jo.optInt("back_code", 0);
                String reason = jo.optString("reason", "");
                int error_code = jo.optInt("error_code", 0);
                // The 10004/411 pair is tested first, so it never reaches the already-voted toast
                // even though 10004 is non-zero.
                if (status == 10004 && error_code == 411) {
                    DropDown(detail);
                } else if (status != 10000 && status != 0) {
                    Toast.makeText(OkHttpUtils.getContext(), "您已投过票了!不能重复投票!", Toast.LENGTH_SHORT).show();
                } else if (status == 10000) {
                    // Only 10000 refreshes the room; a back_code of 0 leaves it as shown.
                    Toast.makeText(OkHttpUtils.getContext(), "投票成功!", Toast.LENGTH_SHORT).show();
                    this.detail.refreshDetail();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
