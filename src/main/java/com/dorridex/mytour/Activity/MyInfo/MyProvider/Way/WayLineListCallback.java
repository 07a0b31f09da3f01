/*
 * Handles the response that lists line items for the navigation screen. The body is read and
 * parsed as JSON whatever the flag says; back_code 10000 makes Gson map it into a LineList, whose
 * items replace lineItems before the adapter refreshes, the day grid gets its item listener and
 * markers are drawn.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.app.Activity;
import android.widget.Toast;

import com.dorridex.mytour.Bean.Provider.LineList;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class WayLineListCallback extends SessionDialogCallback<Object> {
    final WayNavigation wayNavigation;

    WayLineListCallback(WayNavigation wayNavigation, Activity activity, Type transform) {
        super(activity, transform);
        this.wayNavigation = wayNavigation;
    }

    @Override
    public void onResponse(boolean b, Object o, Request request, Response response) {
        try {
            String array = response.body().string();
            JSONObject jsonObject = new JSONObject(array);
            int backcode = jsonObject.optInt("back_code", 0);
            String reason = jsonObject.optString("reason", "");
            int errorCode = jsonObject.optInt("error_code", 0);
            if (backcode == 10004 && errorCode == 411) {
                DropDown(wayNavigation);
            } else if (backcode == 10000 || backcode == 0) {
                if (backcode == 10000) {
                    // The same body text is parsed twice, once for the codes and once by Gson into
                    // typed items.
                    LineList lineList = new Gson().fromJson(array, LineList.class);
                    if (lineList != null) {
                        // The list is cleared before lists is checked, so a reply without lists
                        // leaves lineItems empty and the adapter, grid and markers untouched.
                        wayNavigation.lineItems.clear();
                        if (lineList.lists != null) {
                            wayNavigation.lineItems.addAll(lineList.lists);
                            wayNavigation.dayAdapter.notifyDataSetChanged();
                            // The activity itself becomes the grid's item listener, set only once
                            // data has arrived.
                            wayNavigation.dayGrid.setOnItemClickListener(wayNavigation);
                            wayNavigation.addMarkers();
                        }
                    }
                }
            } else {
                Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
