/*
 * Handles the server reply for one page of PROrderFinishL's orders. It reads the JSON envelope,
 * reacts to the error codes, merges the page into the fragment's orders list and then has the
 * adapter redraw. A refreshMode of 1 makes the page replace the list; any other value appends. It
 * also clears the fragment's isLoading flag and ends the pull-to-refresh animation.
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

class LifeOrderCallback extends SessionDialogCallback<Object> {
    final PROrderFinishL owner;
    final int refreshMode;
    LifeOrderCallback(PROrderFinishL fragment, Activity activity, Type type, int rm) {
        super(activity, type); owner = fragment; refreshMode = rm;
    }

    @Override
    public void onResponse(boolean isFromCache, Object userModel, Request request, Response response) {
        // Cached replies are ignored entirely; only a network reply changes the list.
        if (!isFromCache) {
            try {
                String responseStr = response.body().string();
                JSONObject json = new JSONObject(responseStr);
                // Because of the optInt defaults, a missing back_code reads as 0. That value
                // passes the error check below but matches no success branch, so nothing happens.
                int back_code = json.optInt("back_code", 0);
                String reason = json.optString("reason", "");
                int error_code = json.optInt("error_code", 0);
                // The code pair 10004/411 is handed to the inherited DropDown with the fragment's
                // activity, and the page is not processed.
                if ((back_code == 10004) && (error_code == 411)) {
                    DropDown(owner.getActivity());
                    return;
                } else {
                    if ((back_code != 10000) && (back_code != 0)) {
                        Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        if (back_code == 10000) {
                            // The list is cleared only after a success code, so a failed reload
                            // leaves the old rows on screen.
                            if (refreshMode == 1) owner.orders.clear();
                            Gson gson = new Gson();
                            LifeOrder orderList = gson.fromJson(responseStr, LifeOrder.class);
                            if (orderList.list != null) {
                                // A page is taken to hold 10 items. A reply of 10 leaves hasMore
                                // as it was, 3 items are appended and set hasMore false, and 0
                                // items only show a toast. Under refreshMode 1 the list was
                                // already cleared, so an empty reply leaves it empty.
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
                                if (owner.isLoading) {
                                    owner.isLoading = !owner.isLoading;
                                    owner.listView.onRefreshComplete();
                                }
                            }
                            // This runs for every 10000 reply, even when list is null, so the
                            // adapter rereads the fragment's list.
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
