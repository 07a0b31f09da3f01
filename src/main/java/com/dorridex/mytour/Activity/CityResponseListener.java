/*
 * Handles the hot-city response. It checks back_code and error_code, then takes one of three
 * paths: hand off to SessionCallback.DropDown, show the server's reason in a toast, or parse the
 * hotlists array into ListCity and refresh hotCityAdapter.
 */
package com.dorridex.mytour.Activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.dorridex.mytour.Bean.City;
import com.dorridex.mytour.net.SessionCallback;
import com.lzy.okhttputils.OkHttpUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CityResponseListener implements Response.Listener<String> {
    final ListCity listCity;

    CityResponseListener(ListCity listCity) {
        this.listCity = listCity;
    }

    public void onResponse(String response) {
        int i = 0;
        try {
            JSONObject object = new JSONObject(response);
            int backCode = object.optInt("back_code", 0);
            String reason = object.optString("reason", "");
            int errorCode = object.optInt("error_code", 0);
            // The checks run in order: 10004 together with 411 first, then any code other than
            // 10000 and 0 shows the reason.
            if (backCode == 10004 && errorCode == 411) {
                SessionCallback.DropDown(listCity);
            } else if (backCode != 10000 && backCode != 0) {
                Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
            } else if (object.getInt("back_code") == 10000) {
                JSONArray jsonArray = object.getJSONArray("hotlists");
                for (; i < jsonArray.length(); i++) {
                    // Each entry gets a fresh currentCity before parseCity is called with it.
                    listCity.currentCity = new City();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    listCity.parseCity(jsonObject);
                }
                // The grid is refreshed once, after every entry is parsed.
                listCity.hotCityAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
