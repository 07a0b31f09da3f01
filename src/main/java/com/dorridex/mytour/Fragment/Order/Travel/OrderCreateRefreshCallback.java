/*
 * Handles a page reply for the created-orders list. It does not clear fragment.orders, so the
 * parsed orders are passed to fragment.parseOrder while the existing ones stay. Only back_code
 * 10000 counts as success; every other code shows the server's reason, with no 10004/410 check as
 * in the load callback.
 */
package com.dorridex.mytour.Fragment.Order.Travel;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.util.Log;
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

class OrderCreateRefreshCallback extends SessionDialogCallback<Object> {
    final OrderCreateT fragment;
    OrderCreateRefreshCallback(OrderCreateT par,Activity activity, Type type) {
        super(activity, type);
        this.fragment=par;
    }

    @Override
    public void onResponse(boolean isFromCache, Object object, Request request, @Nullable Response response) {
        if(!isFromCache){
            String result ;
            try {
                result = response.body().string();
                Log.i("lifei_oct",result);
                JSONObject json = new JSONObject(result);
                if(json.getInt("back_code")==10000){
                    // total is read as an int here, so a page with total 0 counts as empty.
                    if(!(json.getInt("total")==0)){
                        JSONArray returnlist = json.getJSONArray("lists");

                        for (int j = 0; j < returnlist.length(); j++) {
                            JSONObject open = returnlist.getJSONObject(j);
                            fragment.parseOrder(open);
                        }

                        // The adapter is notified only when orders were parsed. An empty page
                        // changes no data, so only the empty view is set.
                        fragment.adapter.notifyDataSetChanged();
                    }
                    else{


                        View empty = View.inflate(fragment.getActivity(), R.layout.emptylistview, null);
                        fragment.listView.setEmptyView(empty);
                    }
                }else {
                    Toast.makeText(fragment.getActivity(), json.getString("reason"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // Parse or read failures are only printed; orders from earlier pages remain.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }
}
