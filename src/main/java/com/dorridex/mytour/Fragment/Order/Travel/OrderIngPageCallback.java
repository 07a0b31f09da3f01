/*
 * Handles a reply for a later page of in-progress travel orders. The cached copy is ignored, and
 * only the network reply is read. A back_code of 10000 with a non-zero total appends each listed
 * order through fragment.parseOrder and refreshes the adapter. A zero total installs an empty hint
 * view instead, and any other back_code shows the server's reason in a toast.
 */
package com.dorridex.mytour.Fragment.Order.Travel;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.dorridex.mytour.R;
import com.dorridex.mytour.net.SessionDialogCallback;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderIngPageCallback extends SessionDialogCallback<Object> {

    final OrderIngT fragment;

    OrderIngPageCallback(OrderIngT fragment, Activity activity, Type type) {
        super(activity, type);
        this.fragment = fragment;
    }

    @Override
    public void onResponse(boolean isFromCache, Object object, Request request, @Nullable Response response) {
        // FIRST_CACHE_THEN_REQUEST delivers the cached copy as well. Skipping it keeps the same
        // page from being appended twice, once from cache and once from the network.
        if (isFromCache) {
        } else {
            try {
                // Only the network branch reaches here, where response is expected to be present;
                // the body can be read as a string only once.
                String result = response.body().string();
                JSONObject object2 = new JSONObject(result);
                if (object2.getInt("back_code") == 10000) {
                    if (object2.getInt("total") != 0) {
                        JSONArray array = object2.getJSONArray("lists");
                        // Orders are appended without clearing, so each page loaded adds to those
                        // already shown.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject order = array.getJSONObject(i);
                            fragment.parseOrder(order);
                        }
                        fragment.adapter.notifyDataSetChanged();
                    } else {
                        //无订单显示提示
                        View emptyView = View.inflate(fragment.getActivity(), R.layout.empty_hint, null);
                        // The empty view is shown only when the adapter has no rows; orders
                        // already listed stay visible.
                        fragment.listView.setEmptyView(emptyView);
                    }
                } else {
                    // Errors from the server reach the user only as a short toast; the list is
                    // left unchanged.
                    Toast.makeText(fragment.getActivity(), object2.getString("reason"), Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
