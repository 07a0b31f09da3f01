/*
 * Handles the reply to a request for more replies on a TravelDetail, with the dialog from
 * SessionDialogCallback. Cached replies are ignored. A fresh success appends the new replies to
 * the detail's list and rebinds the list view while keeping its scroll position; if no replies
 * came back, a toast says there is nothing more.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReplyLoadMoreHandler extends SessionDialogCallback<Object> {
    final TravelDetail detail;

    ReplyLoadMoreHandler(TravelDetail detail, Activity activity, Type type) {
        super(activity, type);
        this.detail = detail;
    }

    @Override
    public void onResponse(boolean isFromCache, Object bean, Request request, Response response) {
        // Only network replies are processed; a cached reply leaves the list unchanged.
        if (!isFromCache) {
            try {
                String result = response.body().string();
                JSONObject resultObject = new JSONObject(result);
                int backCode = resultObject.optInt("back_code", 0);
                String backDesc = resultObject.optString("reason", "");
                // list.reply is read before back_code is checked; it is null when the body has
                // no "list" object.
                JSONObject listObject = resultObject.optJSONObject("list");
                JSONArray replyArray = listObject == null ? null : listObject.optJSONArray("reply");
                int errorCode = resultObject.optInt("error_code", 0);

                if (backCode == 10004 && errorCode == 411) {
                    DropDown(this.detail);
                } else if (backCode != 10000 && backCode != 0) {
                    Toast.makeText(OkHttpUtils.getContext(), backDesc, Toast.LENGTH_SHORT).show();
                } else if (backCode == 10000) {
                    // An empty reply array means there is nothing more to load, so only a toast is
                    // shown.
                    if (replyArray.length() > 0) {
                        // Keep the scroll position while the appended replies are shown
                        int currentIndex = this.detail.listView.getRefreshableView().getFirstVisiblePosition();
                        // Gson parses the whole body again as TieDetailBean. Its list.reply
                        // entries go after the existing replies, so earlier floors keep their
                        // numbers.
                        this.detail.replies.addAll(new Gson().fromJson(result, TieDetailBean.class).getList().getReply());
                        this.detail.listView.setAdapter(this.detail.adapter);
                        // For example, if row 12 was at the top before the rebind,
                        // setSelection(12) puts it back at the top.
                        this.detail.listView.getRefreshableView().setSelection(currentIndex);
                    } else {
                        Toast.makeText(this.detail, "没有数据可加载", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
