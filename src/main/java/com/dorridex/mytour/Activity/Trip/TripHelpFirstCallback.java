/*
 * Handles the network reply for page 1 of the trip list. It clears TripHelp's trips, parses each
 * element of lists into a new TripBean through parseTrip, and refreshes the adapter. Deliveries
 * from the cache are skipped, so only the server's reply changes the list.
 */
package com.dorridex.mytour.Activity.Trip;

import android.app.Activity;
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

class TripHelpFirstCallback extends SessionDialogCallback<Object> {

    final TripHelp tripHelp;
    TripHelpFirstCallback(TripHelp tripHelp, Activity activity, Type type){
        super(activity ,type);
        this.tripHelp = tripHelp;
    }

    @Override
    public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
        if(!isFromCache) {
            try {
                String result = response.body().string();
                JSONObject jsonObject = new JSONObject(result);

                // optInt defaults to 0, so a body without back_code lands in the success branch
                // below and changes nothing.
                int msg = jsonObject.optInt("back_code", 0);
                String reason = jsonObject.optString("reason", "");
                int errorCode = jsonObject.optInt("error_code", 0);

                // back_code 10004 with error_code 411 goes to SessionCallback.DropDown. 10004 with
                // any other error_code falls through to the toast branch.
                if(msg == 10004 && errorCode == 411) {
                    SessionCallback.DropDown(tripHelp);
                } else if (msg == 10000 || msg == 0) {
                    if (jsonObject.getInt("back_code") == 10000) {
                        // Clearing first makes this reply replace the list rather than add to it,
                        // so the shown entries are exactly page 1 for the current order.
                        tripHelp.trips.clear();
                        JSONArray jsonArray = jsonObject.getJSONArray("lists");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // A fresh bean per entry is required. parseTrip fills and appends
                            // currentTrip itself, so reusing one bean would put the same object
                            // into trips several times.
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
                // A failed body read or bad JSON is only printed, and the list is not notified
                // from here.
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
