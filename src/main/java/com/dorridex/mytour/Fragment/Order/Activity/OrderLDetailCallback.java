/*
 * Delivers an order detail reply to MyOrderLDetail. Cached replies are ignored. The network body
 * is logged under the tag sample_orders and parsed; on back_code 10000 its lists object goes to
 * setUpOrder, and otherwise the server's reason is toasted.
 */
package com.dorridex.mytour.Fragment.Order.Activity;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.dorridex.mytour.net.SessionDialogCallback;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class OrderLDetailCallback extends SessionDialogCallback<Object> {
    final MyOrderLDetail detail;

    /**
     * detail receives the data and the toasts, while activity is handed to the superclass.
     */
    OrderLDetailCallback(MyOrderLDetail detail, Activity activity, Type type) {
        super(activity, type);
        this.detail = detail;
    }

    @Override
    public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
        // Because cached replies are skipped, setUpOrder only sees network data.
        if (!isFromCache) {
            try {
                String data = response.body().string();
                // The whole raw body is logged at info level before parsing.
                Log.i("sample_orders", data);
                JSONObject json = new JSONObject(data);
                if (json.getInt("back_code") == 10000) {
                    // A reply with back_code 10000 but no lists object throws JSONException here,
                    // and setUpOrder is not called.
                    JSONObject lists = json.getJSONObject("lists");
                    detail.setUpOrder(lists);
                } else {
                    Toast.makeText(OrderLDetailCallback.this.detail, json.getString("reason"), Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
