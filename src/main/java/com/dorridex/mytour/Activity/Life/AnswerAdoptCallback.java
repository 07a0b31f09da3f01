/*
 * Handles the server reply to adopting an answer on the AnswerDetail screen. A network error shows
 * a toast. On a reply, the raw body is parsed as JSON, and its back_code and error_code choose one
 * outcome: pass the screen to the inherited DropDown, open ConfirmRelease and close this screen,
 * do nothing, or toast the server reason.
 */
package com.dorridex.mytour.Activity.Life;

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

/**
 * 采纳答案回调方法
 */
class AnswerAdoptCallback extends SessionCallback<Object> {
    /**
     * Gives access to the AnswerDetail screen, whose answerTag and lifecycle methods are used
     * after a successful reply.
     */
    final AnswerAdoptListener adoptListener;

    AnswerAdoptCallback(AnswerAdoptListener adoptListener, Type type) {
        super(type);
        this.adoptListener = adoptListener;
    }

    @Override
    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
        super.onError(isFromCache, call, response, e);
        Toast.makeText(OkHttpUtils.getContext(), "获取数据失败,请检查网络",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(boolean isFromCache, Object o, Request request, @Nullable Response response) {
        try {
            // The body is read as a string and parsed here, so the deserialized object o is not
            // used.
            String responseStr = response.body().string();
            JSONObject responseJsonObject = new JSONObject(responseStr);
            // optInt turns a missing back_code into 0, and 0 takes the silent branch below, so a
            // body of {} shows neither a toast nor a new screen.
            int back_code = responseJsonObject.optInt("back_code", 0);
            String reason = responseJsonObject.optString("reason", "");
            int errorCode = responseJsonObject.optInt("error_code", 0);
            // back_code 10004 goes to DropDown only together with error_code 411; 10004 with any
            // other error_code falls through to the failure toast.
            if (back_code == 10004&&errorCode==411){
                DropDown(adoptListener.detail);
            }else   if (back_code == 10000||back_code==0) {
                if (back_code == 10000) {
                    // Only 10000 leaves the screen, and finish() follows startActivity so the
                    // detail screen does not stay under the confirmation.
                    Intent intent = new Intent(adoptListener.detail, ConfirmRelease.class);
                    intent.putExtra("text", "您选中了 " + adoptListener.detail.answerTag + " 的方案");
                    intent.putExtra("type", "  " + LifeDetailHelp.getHid() + "元酬金将打入他的账户。");
                    adoptListener.detail.startActivity(intent);
                    adoptListener.detail.finish();
                    adoptListener.detail.overridePendingTransition(R.anim.zoom_enter, R.anim.push_down_out);
                }
            } else {
                Toast.makeText(OkHttpUtils.getContext(),
                        "提交失败!" + reason, Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
