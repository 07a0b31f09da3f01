/*
 * Handles the first-page reply for the created-orders list and replaces fragment.orders with the
 * parsed list. Each element of "lists" goes through fragment.parseOrder, and then the adapter is
 * told to redraw. A back_code of 10004 with error_code 410 goes to the inherited parError. Any
 * other failing code shows the server's reason.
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

class OrderCreateLoadCallback extends SessionDialogCallback<Object> {

    final OrderCreateT fragment;

    OrderCreateLoadCallback(OrderCreateT par,Activity activity, Type type) {
        super(activity, type);
        this.fragment=par;
    }
    @Override
    public void onResponse(boolean isFromCache, Object object, Request request, @Nullable Response response) {
        if (!isFromCache) {
            try {
                String result = null;

                    result = response.body().string();
                    JSONObject json = new JSONObject(result);
                    // error_code is read with optInt defaulting to 0, so a 10004 reply without it
                    // falls through to the reason toast.
                    if (json.getInt("back_code") == 10004 && json.optInt("error_code", 0) == 410) {
                        parError(fragment.getActivity());
                    }else if(json.getInt("back_code")==10000) {
                        // Clearing before parsing makes this a full replacement, unlike
                        // OrderCreateRefreshCallback, which keeps the existing orders.
                        fragment.orders.clear();
                        // total is compared as a string, so only the exact text "0" counts as an
                        // empty result.
                        if (!json.getString("total").equals("0")) {
                            JSONArray returnlist = json.getJSONArray("lists");

                            for (int j = 0; j < returnlist.length(); j++) {
                                JSONObject open = returnlist.getJSONObject(j);
                                fragment.parseOrder(open);
                            }

                        } else {
                            // For an empty result an inflated empty layout becomes the list's
                            // empty view; the notify below still runs, so the cleared rows
                            // disappear.
                            View empty = View.inflate(fragment.getActivity(), R.layout.emptylistview, null);
                            fragment.listView.setEmptyView(empty);
                        }
                        fragment.adapter.notifyDataSetChanged();
                    }else {
                        Toast.makeText(fragment.getActivity(), json.getString("reason"), Toast.LENGTH_SHORT).show();
                    }

            }catch (JSONException e) {
                    // Parse or read errors are printed only, leaving the list as it was before
                    // this reply.
                    e.printStackTrace();
                }catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }
}
