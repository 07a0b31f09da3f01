/*
 * Handles the reply for the first page of existing plans. It parses the JSON, replaces
 * ExistPlan.plans with the "lists" entries and refreshes the adapter. Session-drop codes go to
 * SessionCallback.DropDown and other codes show the server's reason. The session-drop, success and
 * error-code paths also close the LoadingDialog.
 */
package com.dorridex.mytour.Activity.Trip;

import android.widget.Toast;

import com.android.volley.Response;
import com.dorridex.mytour.Bean.Trip.MyPlan;
import com.dorridex.mytour.net.SessionCallback;
import com.dorridex.mytour.view.LoadingDialog;
import com.lzy.okhttputils.OkHttpUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求到抢单数据的时候的监听器
 */

class ExistPlanListListener implements Response.Listener<String> {

    final ExistPlan plan;

    ExistPlanListListener(ExistPlan plan) {
        this.plan = plan;
    }
    @Override
    public void onResponse(String response) {
        parsePlans(response);
    }

    /**
     * 解析json并加载数据到listview
     *
     * @param response json
     */
    public void parsePlans(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // The optInt and optString defaults make a missing field read as 0 or "", so these
            // reads never throw.
            int backCode = object.optInt("back_code", 0);
            String reason = object.optString("reason", "");
            int errorCode = object.optInt("error_code", 0);

            // 如果返回的是Session掉线
            if (backCode == 10004 && errorCode == 411) {
                // 调用session掉线后的处理
                SessionCallback.DropDown(plan);
                // 关闭加载窗口
                LoadingDialog.dismiss();
            } else {
                // 返回JSON解析状态与消息
                if (backCode == 10000 || backCode == 0) {
                    // A back_code of 0 passes the outer test but fails this one, so nothing is
                    // shown, refreshed or dismissed.
                    if (object.getInt("back_code") == 10000) {
                        // total is compared as text; with "0" the old rows are kept and only a
                        // toast appears.
                        if (object.getString("total").equals("0")) {
                            Toast.makeText(plan, "您暂时还没有出行方案", Toast.LENGTH_SHORT).show();
                        } else {
                            //清空原有数据
                            plan.plans.clear();
                            int i;
                            // The list was cleared just above, so this replaces it instead of
                            // appending: 3 old plans and 2 returned leave 2 rows.
                            JSONArray array = object.getJSONArray("lists");
                            for (i = 0; i < array.length(); i++) {
                                // plan.plan gets a new MyPlan for each element before
                                // addPlanFromJson runs on that element.
                                plan.plan = new MyPlan();
                                JSONObject tripObj = array.getJSONObject(i);
                                plan.addPlanFromJson(tripObj);
                            }
                        }
                        // Runs whether or not rows were added, so the list redraws after an empty
                        // result too.
                        plan.adapter.notifyDataSetChanged();
                        LoadingDialog.dismiss();
                    }
                } else {
                    Toast.makeText(OkHttpUtils.getContext(),
                            reason, Toast.LENGTH_SHORT).show();
                    LoadingDialog.dismiss();
                }
            }
        } catch (JSONException e) {
            // A malformed body is only printed, and the list stays as it was.
            e.printStackTrace();
        }
    }
}
