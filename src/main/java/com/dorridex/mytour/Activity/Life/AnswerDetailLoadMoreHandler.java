/*
 * Appends the next page of answers to an AnswerDetail screen after a page request succeeds. The
 * callback reads the raw body and checks back_code and error_code. It then passes the session-drop
 * case to the inherited DropDown, appends the parsed lists and redraws, does nothing, or shows the
 * server's reason in a toast.
 */
package com.dorridex.mytour.Activity.Life;

import android.app.Activity;
import android.widget.Toast;

import com.dorridex.mytour.Bean.Life.LifeAnswerDetailGson;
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
 * Holds the AnswerDetail whose answers list and adapter it changes; the Activity and Type are
 * handed unchanged to SessionDialogCallback.
 */
class AnswerDetailLoadMoreHandler extends SessionDialogCallback<Object> {
    final AnswerDetail detail;

    AnswerDetailLoadMoreHandler(AnswerDetail detail, Activity activity, Type type) {
        super(activity, type);
        this.detail = detail;
    }

    /**
     * Nothing happens when isError is true. Example: back_code 10000 appends every element of
     * getLists(). back_code 0, or a missing back_code that defaults to 0, counts as success with
     * nothing to add.
     */
    public void onResponse(boolean isError, Object object, Request request, Response response) {
        if (!isError) {
            String string = null;

            try {
                // The body is read once, and that one string feeds both JSONObject and Gson,
                // because an OkHttp response body can only be consumed once.
                string = response.body().string();
                JSONObject json = new JSONObject(string);
                int back_code = json.optInt("back_code", 0);
                String reason = json.optString("reason", "");
                int error_code = json.optInt("error_code", 0);

                if (back_code == 10004 && error_code == 411) {
                    DropDown(detail);
                } else if (back_code == 10000 || back_code == 0) {
                    if (back_code == 10000) {
                        detail.answers.addAll((new Gson().fromJson(string, LifeAnswerDetailGson.class)).getLists());
                        detail.adapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                // Read and parse failures are only logged, and the list and adapter keep their
                // contents.
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();

            }

        }
    }
}
