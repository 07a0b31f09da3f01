/*
 * Handles the server reply to a request made from a TravelDetail screen. A network error shows a
 * connection-failure toast, and a JSON body is dispatched on its back_code, where a success
 * reloads the first page of the detail.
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

class ConnectionResponseHandler extends SessionCallback<Object> {
    final TravelDetail detail;

    ConnectionResponseHandler(TravelDetail detail, Type type) {
        super(type);
        this.detail = detail;
    }

    @Override
    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
        super.onError(isFromCache, call, response, e);
        Toast.makeText(OkHttpUtils.getContext(), "连接失败,请检查网络", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(boolean isFromCache, Object bean, Request request, @Nullable Response response) {
        try {
            String result = response.body().string();
            JSONObject resultObject = new JSONObject(result);
            int backCode = resultObject.optInt("back_code", 0);
            String backDesc = resultObject.optString("reason", "");
            int errorCode = resultObject.optInt("error_code", 0);

            // The checks run in order: back_code 10004 with error_code 411 calls DropDown, any
            // other code except 10000 and 0 shows the reason text, and 10000 reloads. A missing
            // back_code reads as 0, so nothing happens.
            if (backCode == 10004 && errorCode == 411) {
                DropDown(this.detail);
            } else if (backCode != 10000 && backCode != 0) {
                Toast.makeText(OkHttpUtils.getContext(), backDesc, Toast.LENGTH_SHORT).show();
            } else if (backCode == 10000) {
                this.detail.reloadFirstPage();
            }
        } catch (IOException e) {
            // Body read and JSON parse failures are only logged, and the screen is left as it was.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
