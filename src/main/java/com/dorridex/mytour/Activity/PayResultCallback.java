/*
 * Drives the payment request for ComissionActivity. onBefore shows a "paying" progress dialog,
 * onAfter dismisses it, and onError shows a network-failure toast. onResponse parses the JSON
 * body. Code 10004 with error 411 calls DropDown. Code 10000 shows a success toast and finishes
 * the activity; for any request code other than 2 it first sets ConfirmRelease.isReleasing so that
 * AnswerDetail reloads on resume. Other non-zero codes show the server's reason. Cached responses
 * are ignored.
 */
package com.dorridex.mytour.Activity;

import android.widget.Toast;

import com.dorridex.mytour.Activity.Trip.ConfirmRelease;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.dorridex.mytour.net.SessionCallback;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class PayResultCallback extends SessionCallback<Object> {
    final ComissionActivity activity;
    final int requestCode;

    PayResultCallback(ComissionActivity activity, Type canshud, int requestCode) {
        super(canshud);
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onAfter(boolean isFromCache, Object impl, Call call, Response response, Exception e) {
        // The dialog is dismissed only if it is still showing, so this hook does nothing when the
        // dialog was never opened.
        super.onAfter(isFromCache, impl, call, response, e);
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }
    }

    @Override
    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        // Uses the library's stored context for the toast rather than the activity.
        Toast.makeText(OkHttpUtils.getContext(), "获取数据失败,请检查网络", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        // An already visible dialog is left untouched, keeping whatever message it shows.
        if (activity.dialog != null && !activity.dialog.isShowing()) {
            activity.dialog.setMessage("正在支付中...");
            activity.dialog.show();
        }
    }

    @Override
    public void onResponse(boolean isFromCache, Object impl, Request request, Response response) {
        if (!isFromCache) {
            try {
                String strResult = response.body().string();
                JSONObject OSJselfLatObject = new JSONObject(strResult);
                int iCode = OSJselfLatObject.optInt("back_code", 0);
                String sMsg = OSJselfLatObject.optString("reason", "");
                int errcode = OSJselfLatObject.optInt("error_code", 0);
                //有错返回
                if (iCode == 10004 && errcode == 411) {
                    DropDown(activity);
                } else if (iCode == 10000 || iCode == 0) {
                    if (OSJselfLatObject.getInt("back_code") == 10000) {

                        // Request code 2 gets the friend-added message; every other code is
                        // treated as a release payment.
                        if (requestCode == 2) {
                            Toast.makeText(activity, "支付成功，已加为好友，请在消息中查看", Toast.LENGTH_SHORT).show();
                        } else {
                            // Static flag that AnswerDetail.onResume checks before reloading its
                            // first page.
                            ConfirmRelease.isReleasing = true;
                            Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                        }
                        activity.finish();
                    }
                } else {
                    // The server's reason is shown for every other code, or an empty string if
                    // none was sent.
                    Toast.makeText(OkHttpUtils.getContext(), sMsg, Toast.LENGTH_SHORT).show();
                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
