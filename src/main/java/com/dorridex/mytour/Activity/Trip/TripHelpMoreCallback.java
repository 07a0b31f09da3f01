/*
 * Handles the network reply for a later page. Each element of lists is parsed through parseTrip
 * and added after the trips already shown, then the adapter is notified. It never clears trips, so
 * each successful pull-up grows the list. For example, a first page of 10 entries plus a second
 * page of 10 gives 20.
 */
package com.dorridex.mytour.Activity.Trip;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.dorridex.mytour.Bean.Trip.TripBean;
import com.dorridex.mytour.net.SessionCallback;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TripHelpMoreCallback  extends SessionDialogCallback<Object> {

    final TripHelp tripHelp;

    TripHelpMoreCallback(TripHelp tripHelp, Activity activity, Type type){
        super(activity ,type);
        this.tripHelp = tripHelp;
    }
    @Override
    public void onResponse(boolean isFromCache, Object o, Request request, @Nullable Response response) {
        // Replies served from the TRIPHELPMORE cache are ignored; only the network reply is
        // parsed.
        if(!isFromCache) {
            try {
                String result = response.body().string();
                JSONObject jsonObject = new JSONObject(result);

                int msg = jsonObject.optInt("back_code", 0);
                String reason = jsonObject.optString("reason", "");
                int errorCode = jsonObject.optInt("error_code", 0);

                // Status handling matches the first-page load. 10004 with 411 goes to
                // SessionCallback.DropDown, 10000 appends, 0 does nothing, and anything else shows
                // reason in a toast.
                if(msg == 10004 && errorCode == 411) {
                    SessionCallback.DropDown(tripHelp);
                } else if (msg == 10000 || msg == 0) {
                    if (jsonObject.getInt("back_code") == 10000) {
                        JSONArray jsonArray = jsonObject.getJSONArray("lists");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // A new bean is needed on each pass because parseTrip appends
                            // currentTrip itself.
                            tripHelp.currentTrip = new TripBean();
                            JSONObject listObject = jsonArray.getJSONObject(i);
                            tripHelp.parseTrip(listObject);
                        }
                        tripHelp.adapter.notifyDataSetChanged();
                    }
                } else{
                    Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();

                }
            } catch (IOException e) {
                // A failed read or bad JSON is only printed. page was already incremented by the
                // pull-up, so the next pull asks for the page after it.
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
