/*
 * Handles the plan-detail reply: the raw body is cast to a string, parsed as JSON, and dispatched
 * on back_code and error_code. A 10004 reply either calls GrabMenuN.start2 (error 410) or is
 * passed to SessionCallback.DropDown (error 411). back_code 10000 copies each "detail" entry into
 * the activity, refreshes the adapter and then calls loadList. Any other code shows the server's
 * reason in a toast, and JSON errors are only printed.
 */
package com.dorridex.mytour.Activity.Trip;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.dorridex.mytour.net.SessionCallback;
import com.lzy.okhttputils.OkHttpUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 计划详情请求后的回调处理类
 */
class PlanDetailResponseListener implements Response.Listener{
    final GrabMenuN activity;

    PlanDetailResponseListener(GrabMenuN activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String jsonStr = (String) response;
        parseDetail(jsonStr);
    }

    public void parseDetail(String jsonStr){
        try {
            JSONObject jsonResp = new JSONObject(jsonStr);
            JSONArray jsonArray;
            Log.i("abc",jsonStr);

            int backCode = jsonResp.optInt("back_code", 0);
            String reason = jsonResp.optString("reason", "");
            int errorCode = jsonResp.optInt("error_code", 0);

            // Uses getInt, so a body without back_code throws here and the catch ends processing
            // before any branch runs.
            if(jsonResp.getInt("back_code") == 10004 && jsonResp.optInt("error_code", 0) == 410){
                GrabMenuN.start2(activity);
            }else if (backCode == 10004 && errorCode == 411) {
                SessionCallback.DropDown(activity);
            }else if (backCode == 10000 || backCode == 0) {
                if (jsonResp.getInt("back_code") == 10000) {
                    jsonArray = jsonResp.getJSONArray("detail");
                    // Each entry overwrites activity.detail before fillDetail runs, so the last
                    // entry is the one left in the field.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        activity.detail = jsonArray.getJSONObject(i);
                        activity.fillDetail(activity.detail);
                    }
                    activity.adapter.notifyDataSetChanged();
                    activity.loadList();
                }
            } else {
                Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }


}
