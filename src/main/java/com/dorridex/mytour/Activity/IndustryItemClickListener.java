/*
 * When an industry is tapped, rebuilds JobActivity.sublists from the JSON array stored for that
 * position and shows it in the sublist view. It also records the industry name, which the final
 * result uses.
 */
package com.dorridex.mytour.Activity;

import android.view.View;
import android.widget.AdapterView;

import com.dorridex.mytour.Bean.Industry;
import com.dorridex.mytour.Bean.Sublists;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class IndustryItemClickListener implements AdapterView.OnItemClickListener
{
    final IndustryResponseListener responseListener;
    
    IndustryItemClickListener(IndustryResponseListener listener)
    {
        this.responseListener = listener;
    }
    
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Cleared first so entries of the previously tapped industry do not remain.
        responseListener.activity.sublists.clear();
        Industry industry = (Industry) responseListener.activity.industries.get(i);
        responseListener.activity.industryName = industry.getName();
        // sublistMap keys are the same positions IndustryResponseListener used for industries, so
        // row i finds its own array.
        JSONArray array = (JSONArray) responseListener.activity.sublistMap.get(i);
        for (int index = 0; index < array.length(); index++) {
            try {
                JSONObject object = (JSONObject) array.get(index);
                responseListener.activity.currentSublist = new Sublists();
                responseListener.activity.currentSublist.setName(object.getString("name"));
                responseListener.activity.currentSublist.setIndustryid(object.getInt("industryid"));
                // An entry lacking name or industryid throws, is printed and skipped; the
                // remaining entries still load.
                responseListener.activity.sublists.add(responseListener.activity.currentSublist);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A new adapter is set on each tap so the list redraws from the refilled sublists.
        responseListener.activity.sublistList.setAdapter(new SublistAdapter(responseListener.activity));
    }
}
