/*
 * Handles replies to paged plan-list requests from ProviderPlan. On back_code 10000 it parses the
 * body into ProPlan with Gson, clears plans first when the mode is 1, and appends the page's
 * lists. It then clears hasMore when the page is short, ends any pending pull-to-refresh and
 * redraws the list.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.app.Activity;
import android.widget.Toast;

import com.dorridex.mytour.Bean.Trip.ProPlan;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class PlanLoadCallback extends SessionDialogCallback<Object>
{

    PlanLoadCallback(ProviderPlan providerPlan, Activity activity, Type type, int i)
    {
        super(activity, type);
        plan = providerPlan;
        mode = i;
    }

    public void onResponse(boolean isFromCache, Object result, Request request, Response response)
    {
        if(!isFromCache)
        {
            try
            {
                String body = response.body().string();
                JSONObject jsonobject = new JSONObject(body);
                int backCode = jsonobject.optInt("back_code", 0);
                String reason = jsonobject.optString("reason", "");
                int errorCode = jsonobject.optInt("error_code", 0);
                // This pair is checked before the generic error branch because 10004 is also
                // neither 10000 nor 0.
                if(backCode == 10004 && errorCode == 411)
                {
                    DropDown(plan);
                } else
                if(backCode != 10000 && backCode != 0)
                {
                    Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                } else
                if(backCode == 10000)
                {
                    // With mode 1 the new page replaces what is shown; any other mode appends to
                    // the existing plans.
                    if(mode == 1)
                        plan.plans.clear();
                    // For example, 10 items are appended and leave hasMore as it was, 4 items are
                    // appended and set hasMore to false, and 0 items only show a toast; an empty
                    // page leaves hasMore unchanged.
                    ProPlan proplan = (ProPlan)(new Gson()).fromJson(body, ProPlan.class);
                    // a full page holds 10 plans; a shorter page is the last one
                    if(proplan.lists.size() > 0 && proplan.lists.size() == 10)
                    {
                        plan.plans.addAll(proplan.lists);
                    } else
                    if(proplan.lists.size() > 0)
                    {
                        plan.plans.addAll(proplan.lists);
                        plan.hasMore = false;
                    } else
                    {
                        Toast.makeText(plan, "\u6CA1\u6709\u66F4\u591A\u6570\u636E", Toast.LENGTH_LONG).show();
                    }
                    // canRefresh is reset here, so the refresh view is completed once for each
                    // time the flag was set.
                    if(plan.canRefresh)
                    {
                        plan.canRefresh = false;
                        plan.planList.onRefreshComplete();
                    }
                    plan.planAdapter.notifyDataSetChanged();
                }
            }
            catch(IOException ioexception)
            {
                ioexception.printStackTrace();
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
        }
    }

    final int mode;
    final ProviderPlan plan;
}
