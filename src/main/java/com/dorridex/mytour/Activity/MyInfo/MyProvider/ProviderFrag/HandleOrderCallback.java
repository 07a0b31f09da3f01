/*
 * Merges one page of orders from the server into PROrderHandleL's orders list and refreshes its
 * list view. The reply's back_code picks the path: 10004 with error_code 411 goes to DropDown,
 * 10000 parses the page with Gson, 0 does nothing, and any other value toasts the reason. A
 * refreshMode of 1 replaces the list; any other value appends to it.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.app.Activity;
import android.widget.Toast;

import com.dorridex.mytour.Bean.Provider.LifeOrder;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class HandleOrderCallback extends SessionDialogCallback<Object> {
    final PROrderHandleL fragment;
    final int refreshMode;

    public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
        if (!isFromCache) {
            try {
                String resultString = response.body().string();
                JSONObject result = new JSONObject(resultString);
                int backCode = result.optInt("back_code", 0);
                String reason = result.optString("reason", "");
                int errorCode = result.optInt("error_code", 0);
                // optInt reads a missing back_code or error_code as 0, so a body without back_code
                // takes the silent 0 branch.
                if (backCode == 10004 && errorCode == 411) {
                    DropDown(fragment.getActivity());
                } else if (backCode == 10000 || backCode == 0) {
                    if (backCode == 10000) {
                        if (refreshMode == 1) {
                            fragment.orders.clear();
                        }
                        LifeOrder lifeOrder = new Gson().fromJson(resultString, LifeOrder.class);
                        if (lifeOrder.list != null) {
                            // A full page of 10 leaves hasMore as it was. A page of 7 is appended
                            // and sets hasMore to false. An empty page only toasts and leaves
                            // hasMore unchanged.
                            if (lifeOrder.list.size() > 0 && lifeOrder.list.size() == 10) {
                                fragment.orders.addAll(lifeOrder.list);
                            } else if (lifeOrder.list.size() > 0) {
                                fragment.orders.addAll(lifeOrder.list);
                                fragment.hasMore = false;
                            } else {
                                Toast.makeText(fragment.getActivity(), "没有更多数据", Toast.LENGTH_LONG).show();
                            }
                            // Only the first reply ends the refresh; every reply redraws the list.
                            if (fragment.isLoading) {
                                fragment.isLoading = false;
                                fragment.listView.onRefreshComplete();
                            }
                        }
                        // This runs even when the list field is null, so a list cleared by
                        // refreshMode 1 is redrawn empty.
                        fragment.adapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                // Read and parse failures are only logged, and both happen before the list is
                // touched, so the list and the refresh indicator stay as they were.
                e.printStackTrace();
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
    }

    HandleOrderCallback(PROrderHandleL fragment, Activity activity, Type type, int i) {
        super(activity, type);
        this.fragment = fragment;
        this.refreshMode = i;
    }
}
