/*
 * Parses the plan-list reply into ProList objects, replaces activity.tripList with them, then
 * tells the adapter to redraw. A 10004/411 reply is only passed to SessionCallback.DropDown. Other
 * non-success codes show the reason toast but still try to read "lists". Parsing reuses the
 * activity's selectedTrip and imageUrls fields as scratch, so after a run they hold the last plan
 * parsed. JSON errors are printed and otherwise swallowed.
 */
package com.dorridex.mytour.Activity.Trip;

import android.widget.Toast;

import com.android.volley.Response;
import com.dorridex.mytour.Bean.Trip.ProList;
import com.dorridex.mytour.Utils.DateRangeDialog;
import com.dorridex.mytour.Utils.LogUtil;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.net.SessionCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("AliDeprecation")
class PlanListResponseListener implements Response.Listener {
    final GrabMenuN activity;

    PlanListResponseListener(GrabMenuN activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String jsonStr = (String) response;
        parseListResponse(jsonStr);
    }

    public void parseListResponse(String jsonStr) {
        try {
            LogUtil.info(jsonStr);
            JSONObject jsonResp = new JSONObject(jsonStr);
            JSONArray jsonArray;
            JSONArray jsonArrayImg;
            JSONObject jsonValue;

            int backCode = jsonResp.optInt("back_code", 0);
            String reason = jsonResp.optString("reason", "");
            int errorCode = jsonResp.optInt("error_code", 0);

            if (backCode == 10004 && errorCode == 411) {
                SessionCallback.DropDown(activity);
            } else {
                // A failure code does not stop parsing: the toast is shown and the code still goes
                // on to read "lists".
                if (backCode != 10000 && backCode != 0) {
                    Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                }
                // This is read before the clear, so a reply with no "lists" array throws here and
                // leaves the old list intact.
                jsonArray = jsonResp.getJSONArray("lists");
                activity.tripList.clear();
                // A missing or wrongly typed field in any entry throws mid-loop, which leaves
                // tripList partly rebuilt and the adapter not notified.
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonValue = jsonArray.getJSONObject(i);
                    activity.selectedTrip = new ProList();
                    // The avatar is a path joined onto ApiUrls.siteHost; for example, "/a.png"
                    // becomes siteHost + "/a.png".
                    activity.selectedTrip.setAvatar(ApiUrls.siteHost + jsonValue.getString("avatar"));
                    activity.selectedTrip.setUserid(jsonValue.getInt("userid"));
                    activity.selectedTrip.setBangkelevel(jsonValue.getString("bangkelevel"));
                    activity.selectedTrip.setNickname(jsonValue.getString("nickname"));
                    activity.selectedTrip.setCommission(jsonValue.getString("commission"));
                    activity.selectedTrip.setCost(jsonValue.getString("cost"));
                    activity.selectedTrip.setTitle(jsonValue.getString("title"));
                    activity.selectedTrip.setPlanid(jsonValue.getInt("planid"));
                    activity.selectedTrip.setDistance(jsonValue.getInt("distance"));
                    activity.selectedTrip.setIsscreen(jsonValue.getInt("isscreen"));
                    activity.selectedTrip.setContent(jsonValue.getString("content"));
                    activity.selectedTrip.setCreatetime(DateRangeDialog.formatShortDateTime(jsonValue.getString("createtime")));
                    // A fresh list is made for each plan, so every ProList keeps its own image
                    // URLs instead of sharing one growing list.
                    activity.imageUrls = new ArrayList<String>();
                    jsonArrayImg = jsonValue.getJSONArray("images");
                    for (int j = 0; j < jsonArrayImg.length(); j++) {
                        activity.imageUrls.add(jsonArrayImg.getString(j));
                    }
                    activity.selectedTrip.setImage(activity.imageUrls);

                    // When "lists" is empty, selectedTrip keeps whatever it held before this
                    // reply.
                    activity.tripList.add(activity.selectedTrip);
                }
                activity.adapter.notifyDataSetChanged();
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }


}
