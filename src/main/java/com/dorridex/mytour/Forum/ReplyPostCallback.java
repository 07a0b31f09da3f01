/*
 * Handles the result of posting a reply on a TieDetail screen. On a request error, the parent's
 * onError runs first and then a connection-failure toast appears. A response is parsed as JSON and
 * routed by back_code and error_code as in the other forum callbacks. On 10000 the input box is
 * cleared, loadDetail refreshes the post and its replies, and a success toast is shown.
 */
package com.dorridex.mytour.Forum;

import android.support.annotation.Nullable;
import android.widget.Toast;

import com.dorridex.mytour.net.SessionCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

//回复回调
class ReplyPostCallback extends SessionCallback<Object>{
    final TieDetail detail;

    ReplyPostCallback(TieDetail detail,Type type) {
        super(type);
        this.detail=detail;
    }

    @Override
    public void onError(boolean isFromCache, Call call, @Nullable Response response,
                        @Nullable Exception e) {
        // Calling super first keeps the parent's own error handling before the toast is shown with
        // the OkHttpUtils context.
        super.onError(isFromCache, call, response, e);
        Toast.makeText(OkHttpUtils.getContext(), "连接失败,请检查网络", Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onResponse(boolean isFromCache, Object o, Request request,
                           @Nullable Response response) {
        // Responses are handled whether or not they come from cache.
        try {
            String backString=response.body().string();
            JSONObject jobj=new JSONObject(backString);
            int backCode=jobj.optInt("back_code", 0);
            String reason=jobj.optString("reason", "");
            int errorCode=jobj.optInt("error_code", 0);
            if(backCode==10004&&errorCode==411) {
                DropDown(detail);
            } else if(backCode==10000||backCode==0){
                if(backCode==10000){
                    // The typed reply is cleared before the reload, so the posted text does not
                    // stay in the box.
                    detail.replyInput.setText("");
                    detail.loadDetail();
                    Toast.makeText(detail, "回复成功!", Toast.LENGTH_SHORT).show();
                }
            } else{
                Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
