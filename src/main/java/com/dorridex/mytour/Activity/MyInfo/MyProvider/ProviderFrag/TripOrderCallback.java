/*
 * Handles the server reply for one page of PLOrderIngT's orders, in the same steps as
 * LifeOrderCallback. It skips cached replies, hands the 10004/411 code pair to DropDown and toasts
 * the reason for any other back_code that is neither 0 nor 10000. On 10000 it merges the page into
 * the fragment's orders: refreshMode 1 replaces the list and other values append. Here the
 * fragment's canLoadMore flag, not isLoading, marks a refresh that is still waiting to be ended.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.app.Activity;
import android.widget.Toast;

import com.dorridex.mytour.Bean.Provider.TripOrder;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class TripOrderCallback extends SessionDialogCallback<Object> {
    final int refreshMode;
    final PLOrderIngT owner;
    TripOrderCallback(PLOrderIngT fragment, Activity activity, Type type, int rm) {
        super(activity, type); owner = fragment; refreshMode = rm;
    }

    @Override
    public void onResponse(boolean isFromCache, Object userModel, Request request, Response response) {
        if (!isFromCache) {
            try {
                String responseStr = response.body().string();
                JSONObject json = new JSONObject(responseStr);
                // Missing fields read as defaults, so a reply without back_code counts as 0 and
                // does nothing.
                int back_code = json.optInt("back_code", 0);
                String reason = json.optString("reason", "");
                int error_code = json.optInt("error_code", 0);
                if ((back_code == 10004) && (error_code == 411)) {
                    DropDown(owner.getActivity());
                    return;
                } else {
                    if ((back_code != 10000) && (back_code != 0)) {
                        Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        if (back_code == 10000) {
                            // The clear happens only after a success code, so a failed reload
                            // keeps the old rows.
                            if (refreshMode == 1) owner.orders.clear();
                            Gson gson = new Gson();
                            TripOrder orderList = gson.fromJson(responseStr, TripOrder.class);
                            if (orderList.list != null) {
                                // With pages of 10, a reply of 10 items leaves hasMore as it was,
                                // 4 items are appended and set hasMore false, and an empty reply
                                // only toasts 没有更多数据. Under refreshMode 1 that empty reply leaves
                                // the list cleared.
                                if ((orderList.list.size() > 0) && (orderList.list.size() == 10)) {
                                    owner.orders.addAll(orderList.list);
                                } else {
                                    if (orderList.list.size() > 0) {
                                        owner.orders.addAll(orderList.list);
                                        owner.hasMore = false;
                                    } else
                                        Toast.makeText(owner.getActivity(), "没有更多数据",Toast.LENGTH_LONG).show();
                                }
                                // Only the first reply ends the refresh; every reply redraws the list.
                                if (owner.canLoadMore) {
                                    owner.canLoadMore = !owner.canLoadMore;
                                    owner.listView.onRefreshComplete();
                                }
                            }
                            // This runs for every 10000 reply, even when list is null, so
                            // TripOrderAdapter rereads the fragment's list.
                            owner.adapter.notifyDataSetChanged();
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
