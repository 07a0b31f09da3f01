/*
 * Handles taps on a plan row's photo. Signed-out users get a login prompt and are sent to
 * MainActivity, while signed-in users open the Report screen for that plan. The plan is the
 * ProList that PlanListAdapter stored in the view's tag.
 */
package com.dorridex.mytour.Activity.Trip;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dorridex.mytour.Bean.Trip.ProList;
import com.dorridex.mytour.Forum.Report;
import com.dorridex.mytour.MainActivity;
import com.dorridex.mytour.widget.MyApplication;

class ReportPlanClickListener implements View.OnClickListener {
    final PlanListAdapter adapter;

    ReportPlanClickListener(PlanListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // isLogin defaults to 0, so a missing preference counts as signed out.
        if (MyApplication.getConfigPrefs().getInt("isLogin", 0) == 0) {
            Toast.makeText(adapter.activity, "请您登录后再操作!", Toast.LENGTH_SHORT).show();
            Intent intentMine = new Intent(adapter.activity, MainActivity.class);
            adapter.activity.startActivity(intentMine);
        } else {
            Intent intentPlanReport = new Intent(adapter.activity, Report.class);
            // The plan id is sent as a string, e.g. 42 becomes "42", together with type "plan".
            intentPlanReport.putExtra("contentid", "" + ((ProList) v.getTag()).getPlanid());
            intentPlanReport.putExtra("type", "plan");
            adapter.activity.startActivity(intentPlanReport);
        }
    }
}
