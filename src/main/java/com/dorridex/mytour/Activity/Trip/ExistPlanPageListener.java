/*
 * Handles each further page of existing plans fetched when the list is pulled up. It parses the
 * JSON, appends the "lists" entries to ExistPlan.plans and refreshes the adapter. It follows
 * ExistPlanListListener, except that it never clears the list and never touches the LoadingDialog.
 */
package com.dorridex.mytour.Activity.Trip;

import android.widget.Toast;

import com.android.volley.Response;
import com.dorridex.mytour.Bean.Trip.MyPlan;
import com.dorridex.mytour.net.SessionCallback;
import com.lzy.okhttputils.OkHttpUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 列表滚动到底部加载分页数据的时候执行的回调
 */

class ExistPlanPageListener implements Response.Listener<String> {
    final ExistPlan plan;

    ExistPlanPageListener(ExistPlan plan) {
        this.plan = plan;
    }

    @Override
    public void onResponse(String response) {
        parsePlans(response);
    }

    /**
     * 解析分页的json数据
     *
     * @param response json
     */
    public void parsePlans(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // The optInt default means a body with no back_code reads as 0 and still enters the
            // 10000-or-0 branch.
            int backCode = object.optInt("back_code", 0);
            String reason = object.optString("reason", "");
            int errorCode = object.optInt("error_code", 0);

            // 如果返回的是Session掉线
            if (backCode == 10004 && errorCode == 411) {
                // 调用session掉线后的处理
                SessionCallback.DropDown(plan);
            } else {
                // 返回JSON解析状态与消息
                if (backCode == 10000 || backCode == 0) {
                    // Only 10000 adds rows; a back_code of 0 leaves the list untouched and shows
                    // nothing.
                    if (object.getInt("back_code") == 10000) {
                        // A total of "0" on a later page shows the same no-plans toast, even if
                        // earlier pages already filled the list.
                        if (object.getString("total").equals("0")) {
                            Toast.makeText(plan, "您暂时还没有出行方案", Toast.LENGTH_SHORT).show();
                        } else {
                            int i;
                            // Entries go after the rows already present: 10 shown plus 5 returned
                            // gives 15 rows.
                            JSONArray array = object.getJSONArray("lists");
                            for (i = 0; i < array.length(); i++) {
                                plan.plan = new MyPlan();
                                JSONObject tripObj = array.getJSONObject(i);
                                plan.addPlanFromJson(tripObj);
                            }
                        }
                        // The adapter reads plans.size(), so this call is what makes the appended
                        // rows appear.
                        plan.adapter.notifyDataSetChanged();
                    }
                } else {
                    // Any other back_code shows the server's reason, using the library's
                    // application context.
                    Toast.makeText(OkHttpUtils.getContext(),
                            reason, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            // A malformed page is only printed, and the rows loaded so far stay as they are.
            e.printStackTrace();
        }
    }
}
