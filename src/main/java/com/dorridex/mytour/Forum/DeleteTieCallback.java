/*
 * Handles the server's reply to a delete request for a post shown in a TieDetail screen. Cached
 * replies are ignored. The body is parsed as JSON, and back_code together with error_code picks
 * the outcome. The pair 10004/411 hands the screen to DropDown. Code 10000 shows the server's
 * reason and reloads the detail. Any other nonzero code only shows the reason.
 */
package com.dorridex.mytour.Forum;

import android.widget.Toast;

import com.dorridex.mytour.net.SessionCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteTieCallback extends SessionCallback<Object> {
    final TieDetail detail;

    DeleteTieCallback(TieDetail detail,Type type) {
        super(type);
        this.detail=detail;
    }

    @Override
    public void onResponse(boolean isFromCache, Object o, Request request,
                           Response response) {


        if (isFromCache) return;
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
                    Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                    detail.loadDetail();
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
