/*
 * Appends the next answer page on LifeDetailHelp while keeping the scroll position. The try block
 * only validates: a reply with a lists array sets isReady, and one without throws, clears the flag
 * and shows a toast. The finally block does the append, but only when isReady is set and back_code
 * is 10000. It then resets the adapter and restores the first visible row.
 */
package com.dorridex.mytour.Activity.Life;

import android.app.Activity;
import android.widget.Toast;

import com.dorridex.mytour.Bean.Life.LifeAnswerListBean;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class AnswerListLoadMoreHandler extends SessionDialogCallback<Object> {
    final LifeDetailHelp helper;

    AnswerListLoadMoreHandler(LifeDetailHelp help, Activity activity, Type type) {
        super(activity, type);
        helper = help;
    }

    public void onResponse(boolean isError, Object object, Request request, Response response) {
        // Declared outside the try so finally can read it. If the body read fails it stays 0 and
        // the append is skipped.
        int back_code = 0;
        if (!isError) {
            String string = null;

            try {
                string = response.body().string();
                JSONObject json = new JSONObject(string);
                back_code = json.optInt("back_code", 0);
                String reason = json.optString("reason", "");
                int error_code = json.optInt("error_code", 0);

                if (back_code == 10004 && error_code == 411) {
                    DropDown(helper);
                } else if (back_code == 10000 || back_code == 0) {
                    // Throws when no list is returned; a list sets the flag again
                    json.getJSONArray("lists");
                    helper.isReady = true;
                } else {
                    Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
                // A missing "lists" stops appends until a reply carries a list again.
                helper.isReady = false;
                Toast.makeText(helper, "没有数据可加载", Toast.LENGTH_SHORT).show();
            } finally {
                if (helper.isReady && back_code == 10000) {
                    // The first visible row is captured before setAdapter, which returns the list
                    // to its top. setSelection then puts the user back on the same row, e.g. row
                    // 12 stays at the top after the append.
                    int currentItem = helper.listView.getRefreshableView().getFirstVisiblePosition();
                    helper.answers.addAll((new Gson().fromJson(string, LifeAnswerListBean.class)).getLists());
                    helper.listView.setAdapter(helper.answerAdapter);
                    helper.isReady = true;
                    helper.listView.getRefreshableView().setSelection(currentItem);
                }

            }

        }
    }
}
