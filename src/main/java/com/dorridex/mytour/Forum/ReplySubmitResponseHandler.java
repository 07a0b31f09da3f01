/*
 * Handles the reply to posting a reply on a TravelDetail. On success the server returns the full
 * reply list, which replaces the detail's replies. The screen then refreshes the list, the reply
 * count and the input box, and shows a success toast.
 */
package com.dorridex.mytour.Forum;

import android.widget.Toast;

import com.dorridex.mytour.Bean.TieDetailBean;
import com.dorridex.mytour.net.SessionCallback;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ReplySubmitResponseHandler extends SessionCallback<Object> {
    final TravelDetail detail;

    ReplySubmitResponseHandler(TravelDetail detail, Type type) {
        super(type);
        this.detail = detail;
    }

    @Override
    public void onResponse(boolean isFromCache, Object bean, Request request, Response response) {
        try {
            String result = response.body().string();
            JSONObject resultObject = new JSONObject(result);
            int backCode = resultObject.optInt("back_code", 0);
            String backDesc = resultObject.optString("reason", "");
            int errorCode = resultObject.optInt("error_code", 0);

            if (backCode == 10004 && errorCode == 411) {
                DropDown(this.detail);
            } else if (backCode != 10000 && backCode != 0) {
                Toast.makeText(OkHttpUtils.getContext(), backDesc, Toast.LENGTH_SHORT).show();
            } else if (backCode == 10000) {
                // getJSONObject throws when list is missing, which skips every update below; the
                // error is only logged.
                JSONObject listObject = resultObject.getJSONObject("list");
                // The list is cleared before adding, so the server copy replaces the local entries
                // instead of duplicating them.
                this.detail.replies.clear();
                this.detail.replies.addAll(new Gson().fromJson(result, TieDetailBean.class).getList().getReply());
                this.detail.adapter.notifyDataSetChanged();
                // reply_count is read with optString, so a missing field shows an empty count.
                this.detail.replyCountView.setText(listObject.optString("reply_count"));
                this.detail.replyInput.setText("");
                Toast.makeText(this.detail, "回复成功!", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
