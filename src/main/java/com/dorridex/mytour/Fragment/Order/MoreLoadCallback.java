/*
 * Handles the reply to BaseFragment.loadMore. Unlike FirstLoadCallback it never clears anything:
 * on back_code 10000 the fragment's saveDate receives each element of lists in order and the
 * adapter is refreshed, so the new page is appended. A total of 0 attaches the empty-list layout
 * without notifying the adapter, any other back_code shows the server's reason as a toast, and
 * read or parse errors are only printed.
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

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MoreLoadCallback extends SessionDialogCallback<Object> {
    final BaseAdapter adapter;
    final PullToRefreshListView listView;
    final BaseFragment fragment;
    final String cacheKey;

    /**
     * No list is passed, because adding items is left entirely to the fragment's saveDate.
     */
    MoreLoadCallback(BaseFragment f, Activity activity, Type type, String ck, BaseAdapter adapter, PullToRefreshListView listView) {
        super(activity, type);
        this.fragment = f;
        this.cacheKey = ck;
        this.adapter = adapter;
        this.listView = listView;
    }

    @Override
    public void onResponse(boolean isFromCache, Object o, Request request, @Nullable Response response) {
        // The cached copy is ignored, so each page is appended from the network reply only and not
        // a second time from cache.
        if (!isFromCache) {
            try {
                String data = response.body().string();
                Log.i("devuser_" + cacheKey, data);
                JSONObject jsonObject = new JSONObject(data);
                // 10000 marks a successful response
                if (jsonObject.getInt("back_code") == 10000) {
                    // When a later page reports total 0, rows already loaded stay; the list view
                    // shows the empty layout only while the adapter has no rows.
                    if (jsonObject.getInt("total") != 0) {
                        JSONArray jsonArray = jsonObject.getJSONArray("lists");
                        for (int i=0; i<jsonArray.length();i++){
                            JSONObject j = jsonArray.getJSONObject(i);
                            fragment.saveDate(j);
                        }
                        adapter.notifyDataSetChanged();
                    }else {
                        View empty = View.inflate(fragment.getActivity(),
                                R.layout.listview_empty, null);
                        listView.setEmptyView(empty);
                    }
                }else{
                    // Non-success code: no items are added and the text under reason is shown
                    // briefly.
                    Toast.makeText(fragment.getActivity(),jsonObject.getString("reason"),Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
