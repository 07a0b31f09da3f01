/*
 * Parses a hot-city reply for HotCity. back_code and error_code choose between
 * SessionCallback.DropDown, a toast with the server's reason, or rebuilding HotCity.cities from
 * the lists array and binding a new HotCityAdapter to cityList. Only each entry's name field is
 * kept.
 */
package com.dorridex.mytour.Activity;

import android.widget.Toast;

import com.dorridex.mytour.Bean.Hotcity;
import com.dorridex.mytour.net.SessionCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HotCityResponseListener implements com.android.volley.Response.Listener {
    final HotCity hotCity;
    HotCityResponseListener(HotCity hotCity) {
        this.hotCity = hotCity;
    }

    public void onResponse(Object response) {
        this.handleResponse((String)response);
    }

    public void handleResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Unlike the ForgetPwd listeners, back_code is read with getInt, so a reply without it
            // throws JSONException and nothing is shown.
            int backCode = jsonObject.getInt("back_code");
            String reason = jsonObject.optString("reason", "");
            int errorCode = jsonObject.optInt("error_code", 0);
            if(backCode == 10004 && errorCode == 411) {
                SessionCallback.DropDown(this.hotCity);
            } else if(backCode != 10000 && backCode != 0) {
                Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
            } else if(backCode == 10000) {
                JSONArray lists = jsonObject.getJSONArray("lists");
                // cities is replaced, not appended to, before the adapter that reads it is
                // attached. A JSONException partway through leaves a partly filled list with no
                // new adapter set.
                this.hotCity.cities = new ArrayList();
                for(int index = 0; index < lists.length(); ++index) {
                    JSONObject cityObject = (JSONObject) lists.get(index);
                    Hotcity city = new Hotcity();
                    city.setName(cityObject.getString("name"));
                    this.hotCity.cities.add(city);
                }
                // A fresh adapter is set on each successful reply instead of notifying an existing
                // one.
                this.hotCity.cityList.setAdapter(new HotCityAdapter(this.hotCity));
                Toast.makeText(hotCity,"请求成功", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
