/*
 * Handles the server reply to an appeal sent by AppealSubmitListener, and drives the owning
 * AppealActivity's progress dialog around the request. onBefore shows the dialog, onError reports
 * a network failure and onAfter hides the dialog. onResponse reads back_code from the JSON body
 * and takes one of three paths: it passes the activity to DropDown, closes the activity on
 * success, or shows the server's reason.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.widget.Toast;

import com.dorridex.mytour.net.SessionCallback;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class AppealCallback extends SessionCallback<Object> {
    final AppealSubmitListener listener;

    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        // The dialog is shown only when it is not already visible, so an open dialog is not shown
        // a second time. A null dialog skips the progress feedback entirely.
        if (listener.activity.dialog != null && !listener.activity.dialog.isShowing()) {
            listener.activity.dialog.setMessage("正在提交中......");
            listener.activity.dialog.show();
        }
    }

    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        Toast.makeText(OkHttpUtils.getContext(), "获取数据失败,请检查网络", Toast.LENGTH_SHORT).show();
    }

    public void onAfter(boolean isFromCache, Object o, Call call, Response response, Exception e) {
        super.onAfter(isFromCache, o, call, response, e);
        if (listener.activity.dialog != null && listener.activity.dialog.isShowing()) {
            listener.activity.dialog.dismiss();
        }
    }

    public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
        // Cached replies are ignored, so only a live server answer can finish the activity.
        if (!isFromCache) {
            try {
                String s = response.body().string();
                JSONObject jsonObject = new JSONObject(s);
                int back_code = jsonObject.optInt("back_code", 0);
                int error_code = jsonObject.optInt("error_code", 0);
                if (back_code == 10004 && error_code == 411) {
                    DropDown(listener.activity);
                } else if (jsonObject.getInt("back_code") == 10000) {
                    Toast.makeText(listener.activity, "提交成功", Toast.LENGTH_SHORT).show();
                    listener.activity.finish();
                } else {
                    Toast.makeText(listener.activity, jsonObject.getString("reason"), Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
    }

    AppealCallback(AppealSubmitListener appealSubmitListener, Type type) {
        super(type);
        this.listener = appealSubmitListener;
    }
}
