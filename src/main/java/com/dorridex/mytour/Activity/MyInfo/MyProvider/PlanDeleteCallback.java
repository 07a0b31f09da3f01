/*
 * Handles the server reply to deleting one plan from ProviderPlan, keyed by the list position
 * given at construction. On back_code 10000 it toasts the server's reason, removes that position
 * from plans and redraws the list. Other non-zero codes show the code and reason together.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.app.Activity;
import android.widget.Toast;

import com.dorridex.mytour.net.SessionDialogCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class PlanDeleteCallback extends SessionDialogCallback<Object>
{

    PlanDeleteCallback(ProviderPlan providerPlan, Activity activity, Type type, int i)
    {
        super(activity, type);
        plan = providerPlan;
        position = i;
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
                // There is no separate 10004 and 411 branch here, so such a reply appears through
                // this toast as "10004--" followed by the reason.
                if(backCode != 10000 && backCode != 0)
                    Toast.makeText(OkHttpUtils.getContext(), (new StringBuilder()).append("").append(backCode).append("--").append(reason).toString(), Toast.LENGTH_SHORT).show();
                if(backCode == 10000)
                {
                    Toast.makeText(plan, reason, Toast.LENGTH_LONG).show();
                    // The position is the one bound when the row was drawn. Removing it shifts
                    // later items down by one, and the redraw then rebinds those rows with their
                    // new positions.
                    plan.plans.remove(position);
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

    final int position;
    final ProviderPlan plan;
}
