/*
 * Handles the reply to BaseFragment.loadFirst by parsing the raw body as JSON itself. When
 * back_code is 10000 it clears the caller's list, then calls the fragment's saveDate once per
 * element of lists and refreshes the adapter; a total of 0 instead shows the empty-list layout.
 * Any other back_code shows the server's reason as a toast and leaves the list as it was. Read and
 * parse errors are only printed.
 */
package com.dorridex.mytour.Fragment.Order;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.dorridex.mytour.R;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FirstLoadCallback extends SessionDialogCallback<Object> {
    final BaseFragment fragment;
    final String cacheKey;
    final List list;
    final BaseAdapter adapter;
    final PullToRefreshListView listView;
    /**
     * Activity and type go to SessionDialogCallback; the rest is kept for use when the reply
     * arrives.
     */
    FirstLoadCallback(BaseFragment f,Activity activity,Type type,String ck, List list, BaseAdapter adapter, PullToRefreshListView listView){            super(activity, type);
        this.fragment = f;
        this.cacheKey = ck;
        this.list = list;
        this.adapter = adapter;
        this.listView = listView;
    }
    @Override
    public void onResponse(boolean isFromCache, Object o, Request request, @Nullable Response response) {
        // With cache-first mode the cached copy arrives as well, and skipping it means the list is
        // cleared and filled only from the network reply.
        if (!isFromCache) {
            try {
                // The body text is parsed here instead of using the converted object o.
                String data = response.body().string();
                Log.i("devuser_" + cacheKey, data);
                JSONObject jsonObject = new JSONObject(data);
                // 10000 marks a successful response
                if (jsonObject.getInt("back_code") == 10000) {
                    // The clear comes before the total check, so a successful reply with total 0
                    // leaves no old rows behind.
                    list.clear();
                    if (jsonObject.getInt("total") != 0) {
                        JSONArray jsonArray = jsonObject.getJSONArray("lists");
                        // Items are added only by the subclass's saveDate; with the empty base
                        // method the list stays cleared.
                        for (int i=0; i<jsonArray.length();i++){
                            JSONObject j = jsonArray.getJSONObject(i);
                            fragment.saveDate(j);
                        }
                        adapter.notifyDataSetChanged();
                    }else {
                        // The adapter is notified first so the list view sees zero rows, then the
                        // empty layout is attached to show in their place.
                        adapter.notifyDataSetChanged();
                        View empty = View.inflate(fragment.getActivity(),
                                R.layout.listview_empty, null);
                        listView.setEmptyView(empty);
                    }
                }else{
                    // Non-success code: the list is not cleared, and the text under reason is
                    // shown briefly.
                    Toast.makeText(fragment.getActivity(), jsonObject.getString("reason"),Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
