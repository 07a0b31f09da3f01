/*
 * Handles the reply to publishing a post from a ForumHolder's activity. A success opens
 * ConfirmRelease with a success label and closes the posting activity. Server errors and network
 * failures show toasts, and onAfter closes the progress dialog kept on the ForumPost.
 */
package com.dorridex.mytour.Forum;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.Toast;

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

class PublishResponseHandler extends SessionCallback<Object> {
    final ForumHolder owner;

    PublishResponseHandler(ForumHolder owner, Type type) {
        super(type);
        this.owner = owner;
    }

    @Override
    public void onAfter(boolean isFromCache, @Nullable Object bean, Call call, @Nullable Response response, @Nullable Exception e) {
        super.onAfter(isFromCache, bean, call, response, e);
        // owner.post must be a ForumPost here. The dialog is dismissed only if it exists and is
        // still showing, so an absent or already closed dialog is skipped.
        if (((ForumPost) this.owner.post).dialog != null && ((ForumPost) this.owner.post).dialog.isShowing()) {
            ((ForumPost) this.owner.post).dialog.dismiss();
        }
    }

    @Override
    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
        super.onError(isFromCache, call, response, e);
        Toast.makeText(OkHttpUtils.getContext(), "获取数据失败,请检查网络", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(boolean isFromCache, Object bean, Request request, @Nullable Response response) {
        try {
            String result = response.body().string();
            JSONObject resultObject = new JSONObject(result);
            int backCode = resultObject.optInt("back_code", 0);
            String backDesc = resultObject.optString("reason", "");
            int errorCode = resultObject.optInt("error_code", 0);

            if (backCode == 10004 && errorCode == 411) {
                DropDown(this.owner.post);
            } else if (backCode != 10000 && backCode != 0) {
                // The toast shows the fixed failure prefix followed by the server's reason, which
                // is empty when the body has none.
                Toast.makeText(OkHttpUtils.getContext(), "发布失败!" + backDesc, Toast.LENGTH_SHORT).show();
            } else if (backCode == 10000) {
                Intent intent = new Intent(this.owner.post, ConfirmRelease.class);
                intent.putExtra("type", "发帖成功");
                this.owner.post.startActivity(intent);
                // The posting activity is finished right after ConfirmRelease starts, so going
                // back does not return to the form. The transition override comes next so that it
                // applies to this switch.
                this.owner.post.finish();
                this.owner.post.overridePendingTransition(R.anim.activity_slide_in, R.anim.activity_slide_out);
            }
        } catch (IOException e) {
            // Read or parse failures are only logged, and the posting activity stays open.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
