/*
 * Processes a list response for LifeMsgActivity. It checks the status codes in the raw JSON body,
 * then parses the body with Gson into MsgListBean. It writes the items and paging flags back into
 * the activity's shared state and then redraws the list.
 */
package com.dorridex.mytour.Fragment.Msg;

import android.app.Activity;
import android.widget.Toast;

import com.dorridex.mytour.Bean.Msg.MsgListBean;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class LifeMsgListCallback extends SessionDialogCallback<Object> {
    final LifeMsgActivity activity;
    /**
     * Copied from loadMessages; 1 means the response replaces messages instead of being appended
     * to it.
     */
    final int mode;

    LifeMsgListCallback(LifeMsgActivity activity, Activity context, Type type, int mode) {
        super(context, type);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResponse(boolean isFromCache, Object model, Request request, Response response) {
        // Only network replies are handled; cached ones are dropped.
        if (!isFromCache) {

            try {
                String body = response.body().string();
                JSONObject jsonObject = new JSONObject(body);
                int backCode = jsonObject.optInt("back_code", 0);
                String reason = jsonObject.optString("reason", "");
                int errorCode = jsonObject.optInt("error_code", 0);
                // back_code 10004 selects the session branches: error_code 410 goes to parError
                // and 411 to DropDown, both inherited.
                if (jsonObject.getInt("back_code") == 10004 && jsonObject.optInt("error_code", 0) == 410) {
                    parError(activity);
                } else if (backCode == 10004 && errorCode == 411){
                    DropDown(activity);
                }else {
                    // A back_code of 0, which is also the default when the field is absent, leaves
                    // everything unchanged, including the list and the refresh indicator.
                    if (backCode == 10000 || backCode == 0) {
                        if (backCode == 10000) {
                            if (mode == 1) {
                                // The list is cleared only after success is confirmed, so a failed
                                // reload keeps the old rows.
                                activity.messages.clear();
                            }
                            Gson gson = new Gson();
                            MsgListBean db = gson.fromJson(body, MsgListBean.class);
                            if (db.getLists() != null) {
                                // A full page of exactly 10 keeps hasMore true. One to nine items
                                // are appended and end paging; with 7 items, for example, the next
                                // loadMessages call only shows a toast. An empty page shows a
                                // toast. The 10 must match pageSize in the activity.
                                if (db.getLists().size() > 0 && db.getLists().size() == 10) {
                                    activity.messages.addAll(db.getLists());
                                } else if (db.getLists().size() > 0) {
                                    activity.messages.addAll(db.getLists());
                                    activity.hasMore = false;
                                } else {
                                    Toast.makeText(activity, "没有更多数据", Toast.LENGTH_LONG).show();
                                }
                                // Only the first load after a reset ends the refresh indicator here.
                                if (activity.firstLoad) {
                                    activity.firstLoad = false;
                                    activity.listView.onRefreshComplete();
                                }
                            }
                            // Whatever changed messages above is redrawn at once.
                            activity.adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Non-success codes only show the server's reason; messages and the paging
                        // flags stay as they were.
                        Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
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
