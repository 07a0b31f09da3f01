/*
 * Handles the server reply to a life-order cancel request sent by CancelOrderConfirmListener. It
 * reads the body as JSON and toasts the server's reason for any back_code other than 10000 or 0.
 * On 10000 it toasts success and reloads the list through the owning fragment's loadFirst, using
 * key "OIL" and 1.
 */
package com.dorridex.mytour.Fragment.Order.Life;

import android.app.Activity;
import android.widget.Toast;

import com.dorridex.mytour.net.SessionDialogCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class CancelOrderCallback extends SessionDialogCallback<Object> {
    final CancelOrderConfirmListener parent;

    CancelOrderCallback(CancelOrderConfirmListener parent, Activity activity, Type type) {
        super(activity, type);
        this.parent = parent;
    }

    @Override
    public void onResponse(boolean b, Object o, Request request, Response response) {
        // Unlike the forum callbacks, this handles every call whatever b is. A read or parse
        // failure is only logged, so the user sees nothing.
        try {
            String result = response.body().string();
            JSONObject jsonObject = new JSONObject(result);
            int errorCode = jsonObject.optInt("back_code", 0);
            String errorMsg = jsonObject.optString("reason", "");
            if (errorCode == 10000 || errorCode == 0)
            {

            } else {
                Toast
                        .makeText(
                                OkHttpUtils.getContext(),
                                errorMsg,
                                Toast.LENGTH_SHORT)
                        .show();
            }
            if (errorCode == 10000) {
                Toast.makeText(OkHttpUtils.getContext(), "撤单成功!", Toast.LENGTH_SHORT).show();
                // The chain reaches back through the confirm and dialog listeners to the adapter's
                // fragment, and reuses its orders, list view and adapter for the reload.
                parent.parent.adapter.fragment.loadFirst("OIL", 1, parent.parent.adapter.fragment.orders,parent.parent.adapter.fragment.listView,parent.parent.adapter.fragment.adapter);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
