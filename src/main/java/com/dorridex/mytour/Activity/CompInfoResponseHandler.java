/*
 * Handles the reply to a CompInfo request sent through OkHttpUtils by re-reading the raw response
 * body as JSON instead of using the data argument. The back_code and error_code fields pick one of
 * three outcomes: a session drop through SessionCallback.DropDown, a toast with the server's
 * reason, or opening RegSuccess with N_S set to 0 and the screen's mobile number. The shared
 * loading dialog is dismissed on each of these paths.
 */
package com.dorridex.mytour.Activity;

import android.content.Intent;
import android.widget.Toast;

import com.dorridex.mytour.net.SessionCallback;
import com.dorridex.mytour.view.LoadingDialog;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class CompInfoResponseHandler extends SessionCallback<Object> {
    final CompInfo compInfo;

    CompInfoResponseHandler(CompInfo compInfo, Type type) {
        super(type);
        this.compInfo = compInfo;
    }

    public void onResponse(boolean isFromCache, Object data, Request request, Response response) {
        // Cached replies are ignored, so only a live network response can lead to navigation.
        if(!isFromCache) {
            Intent intent = new Intent();
            try {
                String body = response.body().string();
                JSONObject jsonObject = new JSONObject(body);
                int backCode = jsonObject.optInt("back_code", 0);
                String reason = jsonObject.optString("reason", "");
                int errorCode = jsonObject.optInt("error_code", 0);
                if(backCode == 10004 && errorCode == 411) {
                    LoadingDialog.dismiss();
                    SessionCallback.DropDown(this.compInfo);
                } else if(backCode != 10000 && backCode != 0) {
                   LoadingDialog.dismiss();
                   Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                } else if(jsonObject.getInt("back_code") == 10000) {
                    LoadingDialog.dismiss();
                    intent.setClass(this.compInfo, RegSuccess.class);
                    intent.putExtra("N_S", 0);
                    intent.putExtra("mobile", this.compInfo.mobile);
                    this.compInfo.startActivity(intent);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
