/*
 * Drives the publish request for ReleaseActivity through its lifecycle. onBefore shows the
 * activity's shared progress dialog, onError toasts a network failure and onAfter hides the
 * dialog. onResponse acts on the reply JSON: on back_code 10000 it opens ConfirmRelease with a
 * success text, finishes the activity and sets slide transitions.
 */
package com.dorridex.mytour.Activity;

import android.content.Intent;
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

class ReleaseCallback extends SessionCallback<Object> {
    final ReleaseActivity activity;

    ReleaseCallback(ReleaseActivity activity, Type type){
        super(type);
        this.activity = activity;

    }
    @Override
    public void onBefore(BaseRequest request) {
        // The superclass hook runs first, before the dialog is touched.
        super.onBefore(request);

        // The dialog is shown only when it exists and is not already showing, so a repeated
        // onBefore does not reset it.
        if (activity.dialog != null && !activity.dialog.isShowing()) {
            activity.dialog.setMessage("求助发布中,请稍等......");
            activity.dialog.show();
        }
    }

    @Override
    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        // The toast text is fixed; the exception's message and the response are not shown.
        Toast.makeText(OkHttpUtils.getContext(),"获取数据失败,请检查网络", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAfter(boolean isFromCache, Object o, Call call, Response response, Exception e) {
        super.onAfter(isFromCache, o, call, response, e);
        // Dismissal is guarded, so a null or already closed dialog is left alone.
        if (activity.dialog != null && activity.dialog.isShowing())
            activity.dialog.dismiss();
    }

    @Override
    public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
        if (!isFromCache) {
            try {
                String message = response.body().string();
                JSONObject jsonObject = new JSONObject(message);
                int code = jsonObject.optInt("back_code", 0);
                String reason = jsonObject.optString("reason", "");
                int errorCode = jsonObject.optInt("error_code", 0);
                // Session expiry, meaning back_code 10004 with error_code 411, is checked before
                // the success codes.
                if (code == 10004 && errorCode == 411) {
                    SessionCallback.DropDown(activity);
                }else if (code == 10000 || code == 0){
                    // A back_code of 0 passes the outer test but does nothing. If the key is
                    // missing, getInt throws and the exception is printed.
                    if (jsonObject.getInt("back_code") == 10000) {
                        Intent intent = new Intent(activity, ConfirmRelease.class);
                        // The type extra carries a fixed success message for ConfirmRelease.
                        intent.putExtra("type", "发布成功,敬请期待");
                        activity.startActivity(intent);
                        activity.finish();
                        // overridePendingTransition right after startActivity and finish replaces
                        // the default transition with the two slide animations.
                        activity.overridePendingTransition(R.anim.activity_slide_in, R.anim.activity_slide_out);
                    }
                }
                else {
                    Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
    }
}
