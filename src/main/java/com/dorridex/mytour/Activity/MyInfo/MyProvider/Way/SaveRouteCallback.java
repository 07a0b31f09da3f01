/*
 * Network callback for the save request sent from WayAddPack, which shows a loading dialog around
 * the request and acts on the JSON reply. onBefore shows a saving dialog on the owner, and onAfter
 * and onError dismiss it. onError also shows a toast about a network failure. onResponse reads the
 * raw body as JSON and branches on its back_code and error_code fields.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.support.annotation.Nullable;
import android.widget.Toast;

import com.dorridex.mytour.net.SessionCallback;
import com.dorridex.mytour.view.LoadingDialog;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class SaveRouteCallback extends SessionCallback<Object> {
    final WayAddPack owner;

    SaveRouteCallback(WayAddPack pack, Type type) {
        super(type);
        owner = pack;
    }

    @Override
    public void onAfter(boolean isFromCache, @Nullable Object object, Call call,
                        @Nullable Response response, @Nullable Exception e) {
        super.onAfter(isFromCache,object,call,response,e);
        LoadingDialog.dismiss();
    }

    @Override
    public void onError(boolean isFromCache, Call call,
                        @Nullable Response response, @Nullable Exception e) {
        super.onError(isFromCache,call,response,e);
        LoadingDialog.dismiss();
        Toast.makeText(OkHttpUtils.getContext(),
                "获取数据失败,请检查网络", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        LoadingDialog.show(owner, "正在保存...",
                false, null);
    }

    // 回调方法
    @Override
    public void onResponse(boolean isFromCache, Object bean, Request request, @Nullable Response response) {
        try {
            // The body is read as text here instead of using bean; an OkHttp response body can be
            // read only once.
            String jsonData = response.body().string();
            JSONObject packJson = new JSONObject(jsonData);
            // Missing fields default to 0 or empty, so an absent back_code takes the 0 branch and
            // nothing happens.
            int code = packJson.optInt("back_code", 0);
            String reason = packJson.optString("reason", "");
            // These two reads discard their results.
            packJson.optString("paymoney", "");
            packJson.optString("ordersn", "");
            int error_code = packJson.optInt("error_code", 0);
            // A back_code of 10004 together with an error_code of 411 passes the owner to
            // DropDown, inherited from SessionCallback.
            if (code == 10004 && error_code == 411) {
                DropDown(owner);
            } else if (code == 10000 || code == 0) {
                // Only 10000 closes the screen; a code of 0 is accepted silently.
                if (code == 10000) {
                    owner.finish();
                }
            } else {
                // Any other code shows the server's reason text, which may be empty.
                Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            // I/O and JSON failures are only printed; no toast is shown and the screen stays open.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
