/*
 * Opens the GrabMenu screen for a clicked plan row, but only when the stored user id matches the
 * activity's userId or the plan's author id; otherwise a toast refuses entry.
 */
package com.dorridex.mytour.Activity.Trip;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dorridex.mytour.Bean.Trip.ProList;

import java.io.Serializable;

@SuppressWarnings("AliDeprecation")
class PlanItemClickListener implements AdapterView.OnItemClickListener {
    final GrabMenuN activity;

    PlanItemClickListener(GrabMenuN activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are two ahead of tripList indices, so position 2 is tripList.get(0); a
        // missing "userid" preference reads as 0.
        if (activity.userId == activity.prefs.getInt("userid", 0) || activity.prefs.getInt("userid", 0) == activity.tripList.get(position-2).getUserid()) {
            Intent intentChooseDestination = new Intent(activity, GrabMenu.class);
            intentChooseDestination.putExtra("plan_info", (Serializable) activity.tripList.get(position-2));
            // The trip id travels as "hid" alongside the serialized plan object.
            intentChooseDestination.putExtra("hid", activity.tripId);
            activity.startActivity(intentChooseDestination);
        } else{
            Toast.makeText(activity, "对不起，您不能进入他人求助方案列表详情", Toast.LENGTH_SHORT).show();
        }
    }
}
