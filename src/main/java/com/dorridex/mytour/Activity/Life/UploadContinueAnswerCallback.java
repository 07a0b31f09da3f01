/*
 * Drives the UI around the follow-up answer upload sent by UploadContinueAnswerTask. onBefore
 * shows the activity's progress dialog, onAfter hides it, and onError toasts a network message.
 * onResponse parses the raw body as JSON and chooses one outcome: the inherited DropDown, opening
 * ConfirmRelease with the activity's message, nothing, or a failure toast with the server reason.
 */
package com.dorridex.mytour.Activity.Life;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.dorridex.mytour.Activity.Trip.ConfirmRelease;
import com.dorridex.mytour.R;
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

class UploadContinueAnswerCallback extends SessionCallback<Object> {
    /**
     * Reached through uploadTask.activity for the dialog, the message and the screen lifecycle.
     */
    final UploadContinueAnswerTask uploadTask;

    UploadContinueAnswerCallback(UploadContinueAnswerTask uploadTask, Type type) {
        super(type);
        this.uploadTask = uploadTask;
    }

    @Override
    public void onAfter(boolean isFromCache, @Nullable Object o, Call call, @Nullable Response response, @Nullable Exception e) {
        super.onAfter(isFromCache, o, call, response, e);
        // onAfter runs after both success and error, so the dialog shown in onBefore is dismissed
        // on every path; the checks skip a null or already hidden dialog.
        if (uploadTask.activity.dialog != null && uploadTask.activity.dialog.isShowing()) {
            uploadTask.activity.dialog.dismiss();
        }
    }

    @Override
    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
        super.onError(isFromCache, call, response, e);
        Toast.makeText(OkHttpUtils.getContext(), "发送数据失败,请检查网络",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        // The isShowing check keeps show() from running again while the dialog is already up.
        if (uploadTask.activity.dialog != null && !uploadTask.activity.dialog.isShowing()) {
            uploadTask.activity.dialog.setMessage("正在提交,请稍等......");
            uploadTask.activity.dialog.show();
        }
    }

    @Override
    public void onResponse(boolean isFromCache, Object o, Request request, @Nullable Response response) {
        try {
            String responseStr = response.body().string();
            JSONObject responseJsonObject = new JSONObject(responseStr);
            // A missing back_code reads as 0, which the branch below accepts without navigating,
            // so no toast appears.
            int back_code = responseJsonObject.optInt("back_code", 0);
            String reason = responseJsonObject.optString("reason", "");
            int errorCode = responseJsonObject.optInt("error_code", 0);
            // back_code 10004 goes to DropDown only with error_code 411; 10004 with any other
            // error_code reaches the failure toast.
            if (back_code == 10004 && errorCode == 411) {
                DropDown(uploadTask.activity);
            } else if (back_code == 10000 || back_code == 0) {
                if (back_code == 10000) {
                    Intent intent = new Intent(uploadTask.activity, ConfirmRelease.class);
                    // The confirmation screen gets the activity's message under "type", and
                    // finish() removes ContinueAsk from the back stack before the transition is
                    // set.
                    intent.putExtra("type", uploadTask.activity.message);
                    uploadTask.activity.startActivity(intent);
                    uploadTask.activity.finish();
                    uploadTask.activity.overridePendingTransition(R.anim.zoom_enter, R.anim.push_down_out);
                }
            } else {
                Toast.makeText(OkHttpUtils.getContext(),
                        "提交失败: " + reason, Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            // IO and JSON failures only print a trace; onAfter still closes the dialog.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
