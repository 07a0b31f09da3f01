/*
 * Removes one route from the provider's route list after the server confirms the delete, and
 * refreshes the list. It is built with the list index to drop and reads the server's JSON reply on
 * the main response path.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.app.Activity;
import android.widget.Toast;

import com.dorridex.mytour.net.SessionDialogCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the screen whose trips list and adapter it updates, and the index fixed when the delete
 * request was sent.
 */
class DeleteWayCallback extends SessionDialogCallback<Object> {
    final ProviderDesign design;
    final int position;

    DeleteWayCallback(ProviderDesign design, Activity activity, Type type, int position) {
        super(activity, type);
        this.design = design;
        this.position = position;
    }

    @Override
    public void onResponse(boolean isFromCache, Object data, Request request, Response response) {
        // Cached replies are ignored, so only a fresh server answer can change the list.
        if (!isFromCache) {
            try {
                String str = response.body().string();
                JSONObject json = new JSONObject(str);
                int backCode = json.optInt("back_code", 0);
                String reason = json.optString("reason", "");
                // A missing back_code defaults to 0, which matches neither branch, so nothing is
                // shown or removed.
                if ((backCode != 10000) && (backCode != 0)) {
                    Toast.makeText(OkHttpUtils.getContext(), "加载失败,错误码:" + backCode + "--" + reason, Toast.LENGTH_SHORT).show();
                }
                if (backCode == 10000) {
                    Toast.makeText(design, reason, Toast.LENGTH_LONG).show();
                    // The item is removed before the adapter is notified, so the redrawn list no
                    // longer shows it.
                    design.trips.remove(position);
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
