/*
 * Receives the result of PublishTripTask's submission. onAfter closes TripPro's progress dialog,
 * and onError shows a network toast. A success code opens SubmitActivity with the nickname and
 * closes TripPro. A session-drop code goes to DropDown, and other codes show the server's reason.
 */
package com.dorridex.mytour.Activity.Trip;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.dorridex.mytour.Activity.SubmitActivity;
import com.dorridex.mytour.R;
import com.dorridex.mytour.net.SessionCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class PublishTripCallback extends SessionCallback<Object> {
    final PublishTripTask task;

    PublishTripCallback(PublishTripTask task, Type type) {
        super(type);
        this.task = task;
    }

    @Override
    public void onAfter(boolean isFromCache, @Nullable Object o, Call call, @Nullable Response response, @Nullable Exception e) {
        super.onAfter(isFromCache, o, call, response, e);
        // The null and isShowing checks let this run even when the dialog was never created or is
        // already closed.
        if (task.pro.dialog != null && task.pro.dialog.isShowing()) {
            task.pro.dialog.dismiss();
        }
    }

    @Override
    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
        // The base handler runs before the toast.
        super.onError(isFromCache, call, response, e);
        Toast.makeText(OkHttpUtils.getContext(),
                "获取数据失败,请检查网络", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(boolean isFromCache, Object responseBean, Request request, @Nullable Response response) {
        try {
            // The body is parsed here as raw text; responseBean is not used.
            String result = response.body().string();
            JSONObject object = new JSONObject(result);
            int backCode = object.optInt("back_code", 0);
            String reason = object.optString("reason", "");
            int errorCode = object.optInt("error_code", 0);

            // 如果返回的是Session掉线
            if (backCode == 10004 && errorCode == 411) {
                // DropDown is the handler inherited from SessionCallback, given TripPro as the
                // activity.
                DropDown(task.pro);
            } else {
                // 返回JSON解析状态与消息
                if (backCode == 10000 || backCode == 0) {
                    // A back_code of 0 passes the outer check but does nothing here.
                    if (backCode == 10000) {
                        Intent intent = new Intent(task.pro, SubmitActivity.class);
                        intent.putExtra("nickname", task.pro.extras.getString("nickname"));
                        task.pro.startActivity(intent);
                        // TripPro is finished after SubmitActivity starts, so Back does not return
                        // to the form; the transition override follows so push_left_in applies to
                        // this switch.
                        task.pro.finish();
                        task.pro.overridePendingTransition(R.anim.push_left_in, 0);
                    }
                } else {
                    // Any code other than 10000, 0 or the session-drop pair shows "提交失败!" followed
                    // by the server's reason.
                    Toast.makeText(OkHttpUtils.getContext(),
                            "提交失败!" + reason, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (IOException e) {
            // A failed body read is only printed; the dialog was already handled in onAfter.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
