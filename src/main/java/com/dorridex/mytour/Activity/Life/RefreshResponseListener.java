/*
 * Handles the Volley reply to a manual refresh of a help request. An empty body is ignored.
 * back_code 10004 with error_code 411 goes to SessionCallback.DropDown. 10000 confirms the refresh
 * and restarts the countdown at a full 24 hours. Any other code tells the user a refresh is not
 * allowed again within 24 hours.
 */
package com.dorridex.mytour.Activity.Life;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.LogUtil;
import com.dorridex.mytour.net.SessionCallback;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

class RefreshResponseListener implements Response.Listener<String> {
    final LifeDetailHelp helper;

    RefreshResponseListener(LifeDetailHelp help) {
        helper = help;
    }

    public void onResponse(String response) {
        this.handleResponse(response);
    }

    public void handleResponse(String jsonObject) {
        if (!TextUtils.isEmpty(jsonObject)) {
            LogUtil.info(jsonObject);

            try {
                JSONObject json = new JSONObject(jsonObject);
                // getInt throws JSONException when back_code is missing; the catch only logs it,
                // so no toast appears.
                int back_code = json.getInt("back_code");
                int error_code = json.optInt("error_code", 0);

                if (back_code == 10004 && error_code == 411) {
                    SessionCallback.DropDown(helper);
                } else if (json.getInt("back_code") == 10000) {
                    Toast.makeText(helper.getApplicationContext(), "刷新成功", Toast.LENGTH_SHORT).show();
                    helper.answerButtonLayout.setBackgroundResource(R.drawable.answer_button_waiting);
                    helper.refreshView.setVisibility(View.GONE);

                    // A fresh refresh starts the wait at 24:0:0, in the same hours, minutes and
                    // seconds fields that LifeDetailResponseHandler fills from updatetime.
                    helper.pendingPosition = 24;
                    helper.pendingIndex = 0;
                    helper.pendingRowId = 0;
                    helper.answerCountView.setText(helper.pendingPosition + ":"
                            + helper.pendingIndex + ":" + helper.pendingRowId);
                    // Cancelling the old timer leaves only one countdown posting to playHandler.
                    if (helper.timer != null) {
                        helper.timer.cancel();
                    }
                    helper.timerTask = new RefreshCountdownTask(this);
                    helper.timer = new Timer();
                    // Runs at once and then every 1000 ms.
                    helper.timer.schedule(helper.timerTask, 0L, 1000L);
                } else {
                    Toast.makeText(helper.getApplicationContext(), "24小时内不能重复刷新", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
