/*
 * Replaces LifeDetailHelp's answer list with the first page of a refresh reply. The try block only
 * checks for a lists array and sets isReady. The finally block rebuilds answers from scratch when
 * isReady holds and back_code is 10000. A reply without lists clears isReady and removes the
 * header and row dividers instead of showing a toast.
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

class AnswerListRefreshHandler extends SessionDialogCallback<Object> {
    final LifeDetailHelp helper;

    AnswerListRefreshHandler(LifeDetailHelp help, Activity activity, Type type) {
        super(activity, type);
        helper = help;
    }

    public void onResponse(boolean isError, Object object, Request request, Response response) {
        // Outside the try so finally sees it; after a failed body read it stays 0 and nothing is
        // rebuilt.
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
                helper.isReady = false;
                // With no answers to show, the dividers are hidden so the empty list draws no
                // separator lines.
                helper.listView.getRefreshableView().setHeaderDividersEnabled(false);
                helper.listView.getRefreshableView().setDividerHeight(0);
            } finally {
                if (helper.isReady && back_code == 10000) {
                    // Clearing before addAll makes the new page replace the old answers instead of
                    // extending them.
                    helper.answers.clear();
                    helper.answers.addAll(new Gson().fromJson(string, LifeAnswerListBean.class).getLists());
                    // Setting the adapter again makes the list redraw from the top with the new
                    // data.
                    helper.listView.setAdapter(helper.answerAdapter);
                    helper.isReady = true;
                }

            }

        }
    }
}
