/*
 * Handles the reply to a pull-down refresh of OrderIngT's list by replacing its rows. With a
 * back_code of 10000, a nonzero total clears orders, passes each element of lists to parseOrder
 * and notifies the adapter. A zero total clears, notifies and shows the empty view, and any other
 * code toasts the reply's reason. Unlike the other refresh callbacks here, it logs nothing.
 */
package com.dorridex.mytour.Fragment.Order.Travel;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dorridex.mytour.R;
import com.dorridex.mytour.net.SessionDialogCallback;

class OrderIngRefreshCallback extends SessionDialogCallback<Object> {
    final OrderIngT fragment;

    OrderIngRefreshCallback(OrderIngT fragment, Activity activity, Type type) {
        super(activity, type);
        this.fragment = fragment;
    }

    @Override
    public void onResponse(boolean b, Object o, Request request, @Nullable Response response) {
        // A true first argument skips the reply entirely.
        if (b) {
            return;
        }
        // Failures are printed and dropped; one inside the loop leaves orders cleared and partly
        // rebuilt with no adapter notification.
        try {
            String string = response.body().string();
            JSONObject object = new JSONObject(string);
            int backCode = object.getInt("back_code");
            if (backCode == 10000) {
                int total = object.getInt("total");
                if (total != 0) {
                    JSONArray lists = object.getJSONArray("lists");
                    // The clear comes after lists is fetched. A total of 0 clears the old rows and
                    // sets the empty view.
                    fragment.orders.clear();
                    for (int i = 0; i < lists.length(); i++) {
                        JSONObject jo = lists.getJSONObject(i);
                        fragment.parseOrder(jo);
                    }
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    fragment.orders.clear();
                    // The notify comes first, so the cleared list is redrawn before the empty view
                    // is attached.
                    fragment.adapter.notifyDataSetChanged();
                    View empty_view = View.inflate(fragment.getActivity(), R.layout.activity_myorder_empty, null);
                    fragment.listView.setEmptyView(empty_view);
                }
            } else {
                Toast.makeText(fragment.getActivity(), object.getString("reason"), Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
