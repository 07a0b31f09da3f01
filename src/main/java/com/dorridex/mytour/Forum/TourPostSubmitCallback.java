/*
 * Handles the reply to the publish request built by TourPostSubmitTask. onAfter closes the post's
 * progress dialog if it is showing, a failed call shows a network toast, and a parsed body either
 * calls DropDown for the 10004/411 pair, shows the server's reason for other failing codes, or on
 * 10000 opens the confirmation screen and finishes TourPost.
 */
package com.dorridex.mytour.Forum;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.dorridex.mytour.Activity.ComissionActivity;
import com.dorridex.mytour.Activity.Trip.ConfirmRelease;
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

class TourPostSubmitCallback extends SessionCallback<Object> {
    final TourPostSubmitTask submitTask;

    TourPostSubmitCallback(TourPostSubmitTask paramTourPostSubmitTask, Type paramType) {
        super(paramType);
        this.submitTask = paramTourPostSubmitTask;
    }

    public void onAfter(boolean paramBoolean, @Nullable Object data, Call call, @Nullable Response response, @Nullable Exception e) {
        super.onAfter(paramBoolean, data, call, response, e);
        // Checked for null and for showing, so this does nothing when no dialog was opened or it
        // is already closed.
        if ((submitTask.post.dialog != null) && (submitTask.post.dialog.isShowing()))
            submitTask.post.dialog.dismiss();
    }

    public void onError(boolean paramBoolean, Call call, @Nullable Response response, @Nullable Exception e) {
        super.onError(paramBoolean, call, response, e);
        Toast.makeText(OkHttpUtils.getContext(), "获取数据失败,请检查网络", Toast.LENGTH_SHORT).show();
    }

    public void onResponse(boolean paramBoolean, Object data, Request request, @Nullable Response response) {
        // Unlike TourPostDetailCallback, the body is parsed whatever the boolean is; a body that
        // is not JSON lands in the JSONException branch and is only logged.
        try {
            String res = response.body().string();
            JSONObject resJson = new JSONObject(res);
            int back_code = resJson.optInt("back_code", 0);
            String reason = resJson.optString("reason", "");
            int error_code = resJson.optInt("error_code", 0);
            if ((back_code == 10004) && (error_code == 411)) {
                DropDown(submitTask.post);
                return;
            }
            // A back_code of 0, also the default when the key is missing, passes here and then
            // does nothing.
            if ((back_code != 10000) && (back_code != 0)) {
                Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                return;
            }
            if (back_code == 10000) {
                Intent comission = new Intent(submitTask.post, ComissionActivity.class);
                Intent intent = new Intent(submitTask.post, ConfirmRelease.class);
                // ConfirmRelease gets the success message as its type extra; finish then closes
                // TourPost, and the slide transition is set after finish.
                intent.putExtra("type", "游记发布成功!");
                submitTask.post.startActivity(intent);
                submitTask.post.finish();
                submitTask.post.overridePendingTransition(R.anim.xk_activity_push_left_in, R.anim.xk_activity_push_left_out);
                return;
            }
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
    }
}
