/*
 * Handles the reply to a page load for OrderFinishT's list by appending rather than replacing. The
 * body is read as JSON. With a back_code of 10000 and a nonzero total, each element of lists goes
 * to the fragment's parseOrder, and the adapter is notified once afterwards. Any other back_code
 * shows the reply's reason as a short toast.
 */
package com.dorridex.mytour.Fragment.Order.Travel;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.util.Log;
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

class OrderFinishLoadCallback extends SessionDialogCallback<Object> {
    final OrderFinishT fragment;

    OrderFinishLoadCallback(OrderFinishT fragment, Activity activity, Type type) {
        super(activity, type);
        this.fragment = fragment;
    }

    @Override
    public void onResponse(boolean b, Object o, Request request, @Nullable Response response) {
        // A true first argument ends the callback without reading the body or touching the list.
        if (b) {
            return;
        }
        // Read or parse failures are printed and dropped; one that happens partway through lists
        // leaves earlier elements already passed to parseOrder but the adapter not notified.
        try {
            String string = response.body().string();
            Log.i("tour_oft", string);
            JSONObject object = new JSONObject(string);
            int backCode = object.getInt("back_code");
            if (backCode == 10000) {
                int total = object.getInt("total");
                // A zero total only sets the empty view; rows loaded from earlier pages stay in
                // place.
                if (total != 0) {
                    JSONArray lists = object.getJSONArray("lists");
                    for (int i = 0; i < lists.length(); i++) {
                        JSONObject jo = lists.getJSONObject(i);
                        fragment.parseOrder(jo);
                    }
                    fragment.adapter.notifyDataSetChanged();
                } else {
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
