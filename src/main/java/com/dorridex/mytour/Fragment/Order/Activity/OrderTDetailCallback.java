/*
 * Trip order counterpart of OrderLDetailCallback. It takes the fresh reply for MyOrderTDetail,
 * passes its lists object to showOrder on back_code 10000, and otherwise toasts the reason field.
 */
package com.dorridex.mytour.Fragment.Order.Activity;

import android.app.Activity;
import android.widget.Toast;

import com.dorridex.mytour.net.SessionDialogCallback;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class OrderTDetailCallback extends SessionDialogCallback<Object> {
    final MyOrderTDetail detail;

    /**
     * MyOrderTDetail passes itself both as detail, which receives data and toasts, and as the
     * activity for the superclass.
     */
    OrderTDetailCallback(MyOrderTDetail detail, Activity activity, Type type) {
        super(activity, type);
        this.detail = detail;
    }

    @Override
    public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
        // Cached copies produced by the FIRST_CACHE_THEN_REQUEST mode arrive here too and are
        // dropped, so the screen is filled only from the network.
        if (!isFromCache) {
            try {
                String data = response.body().string();
                JSONObject json = new JSONObject(data);
                if (json.getInt("back_code") == 10000) {
                    JSONObject lists = json.getJSONObject("lists");
                    // showOrder runs inside this callback, so the views must already be bound.
                    OrderTDetailCallback.this.detail.showOrder(lists);
                } else {
                    Toast.makeText(OrderTDetailCallback.this.detail, json.getString("reason"), Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                // Read or parse failures are only printed, so the screen stays unfilled and no
                // toast appears.
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
