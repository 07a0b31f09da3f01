/*
 * Loads one page of routes from the server into the provider screen's trips list, updating hasMore
 * and ending the pull-to-refresh.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.app.Activity;
import android.widget.Toast;

import com.dorridex.mytour.Bean.Provider.Way;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class WayListCallback extends SessionDialogCallback<Object> {
    final ProviderDesign design;
    /**
     * The page this request asked for; only page 1 clears the list first.
     */
    final int page;

    WayListCallback(ProviderDesign design, Activity activity, Type type, int page) {
        super(activity, type);
        this.design = design;
        this.page = page;
    }

    @Override
    public void onResponse(boolean isFromCache, Object data, Request request, Response response) {
        // Cached replies are skipped, so only live data fills the list.
        if (!isFromCache) {
            try {
                String str = response.body().string();
                JSONObject json = new JSONObject(str);
                int backCode = json.optInt("back_code", 0);
                String reason = json.optString("reason", "");
                int errorCode = json.optInt("error_code", 0);
                // Checked first; a 10004 with any other error_code falls through to the generic
                // error toast.
                if ((backCode == 10004) && (errorCode == 411)) {
                    DropDown(design);
                } else if ((backCode != 10000) && (backCode != 0)) {
                    Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                } else if (backCode == 10000) {
                    // Clearing on page 1 lets a pull-down replace the list, while later pages
                    // append.
                    if (page == 1)
                        design.trips.clear();
                    Way way = new Gson().fromJson(str, Way.class);
                    // a full page of 10 means more may follow
                    if ((way.lists.size() > 0) && (way.lists.size() == 10)) {
                        design.trips.addAll(way.lists);
                    } else if (way.lists.size() > 0) {
                        design.trips.addAll(way.lists);
                        design.hasMore = false;
                    } else {
                        Toast.makeText(design, "没有更多数据", Toast.LENGTH_LONG).show();
                    }
                    // canRefresh is cleared once here; both paths then end the refresh and redraw
                    // the same way.
                    if (design.canRefresh) {
                        design.canRefresh = false;
                        design.listView.onRefreshComplete();
                        design.adapter.notifyDataSetChanged();
                        return;
                    }
                    design.listView.onRefreshComplete();
                    design.adapter.notifyDataSetChanged();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
