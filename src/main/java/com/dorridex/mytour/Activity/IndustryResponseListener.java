/*
 * Parses the industry list response into JobActivity and wires up its two lists. Industries become
 * rows, and each industry's sublists array is kept under its position for
 * IndustryItemClickListener. Both click listeners receive this object, so they can reach the
 * activity and the type that picks the result code.
 */
package com.dorridex.mytour.Activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.dorridex.mytour.Bean.Industry;
import com.dorridex.mytour.net.SessionCallback;
import com.dorridex.mytour.view.LoadingDialog;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class IndustryResponseListener implements Response.Listener<String> {
    final int type;
    final JobActivity activity;

    IndustryResponseListener(JobActivity jobActivity, int i) {
        this.activity = jobActivity;
        this.type = i;
    }

    public void onResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // getInt throws when back_code is missing; the catch only prints, and the loading
            // dialog stays open.
            int backCode = object.getInt("back_code");
            String reason = object.optString("reason", "");
            int errorCode = object.optInt("error_code", 0);
            if (backCode == 10004 && errorCode == 411) {
                LoadingDialog.dismiss();
                SessionCallback.DropDown(activity);
            } else if (backCode != 10000 && backCode != 0) {
                LoadingDialog.dismiss();
                Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
            } else if (backCode == 10000) {
                LoadingDialog.dismiss();
                // lists is read as text and then parsed into an array; each item's sublists is
                // handled the same way.
                String lists = object.getString("lists");
                JSONArray array = new JSONArray(lists);
                // All three collections are replaced, so data from an earlier response is dropped.
                activity.industries = new ArrayList<>();
                activity.sublists = new ArrayList<>();
                activity.sublistMap = new HashMap<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = (JSONObject) array.get(i);
                    JSONArray sublistArray = new JSONArray(item.getString("sublists"));
                    // Index i is both the sublistMap key and the industry's position in
                    // industries; the two must stay in step.
                    activity.sublistMap.put(i, sublistArray);
                    activity.currentIndustry = new Industry();
                    activity.currentIndustry.setName(item.getString("name"));
                    activity.industries.add(activity.currentIndustry);
                }
                activity.industryList.setAdapter(new IndustryAdapter(activity));
                activity.industryList.setOnItemClickListener(new IndustryItemClickListener(this));
                activity.sublistList.setOnItemClickListener(new SublistItemClickListener(this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
