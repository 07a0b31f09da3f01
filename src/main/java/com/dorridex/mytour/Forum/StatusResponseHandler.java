/*
 * Handles a request made from a TravelDetail. On a fresh success it shows the server's reason text
 * and calls vote(1) on the detail.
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

class StatusResponseHandler extends SessionCallback<Object> {
    final TravelDetail detail;

    StatusResponseHandler(TravelDetail detail, Type type) {
        super(type);
        this.detail = detail;
    }

    @Override
    public void onResponse(boolean isFromCache, Object bean, Request request, Response response) {
        // Cached replies are skipped entirely, so only a live response can show a toast or call
        // vote.
        if (!isFromCache) {
            try {
                String result = response.body().string();
                JSONObject resultObject = new JSONObject(result);
                int backCode = resultObject.optInt("back_code", 0);
                String backDesc = resultObject.optString("reason", "");
                int errorCode = resultObject.optInt("error_code", 0);

                if (backCode == 10004 && errorCode == 411) {
                    DropDown(this.detail);
                } else if (backCode != 10000 && backCode != 0) {
                    Toast.makeText(OkHttpUtils.getContext(), backDesc, Toast.LENGTH_SHORT).show();
                } else if (backCode == 10000) {
                    // Unlike the other handlers, the success branch also shows the reason text,
                    // which is empty when the body has no reason field.
                    Toast.makeText(OkHttpUtils.getContext(), backDesc, Toast.LENGTH_SHORT).show();
                    this.detail.vote(1);
                }
            } catch (IOException e) {
                // Read and parse errors are only logged.
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
