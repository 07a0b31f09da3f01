/*
 * Handles the server's reply to saving a plan by showing a message, closing the editor on success,
 * or passing the editor to the inherited DropDown.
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

class PlanSaveCallback extends SessionDialogCallback<Object> {
    final EditAddPlan plan;

    PlanSaveCallback(EditAddPlan plan, Activity activity, Type type) {
        super(activity, type);
        this.plan = plan;
    }

    @Override
    public void onResponse(boolean isFromCache, Object data, Request request, Response response) {
        // Cached replies are skipped, so only a live reply decides the outcome.
        if (!isFromCache) {
            try {
                String str = response.body().string();
                JSONObject json = new JSONObject(str);
                int backCode = json.optInt("back_code", 0);
                String reason = json.optString("reason", "");
                int errorCode = json.optInt("error_code", 0);
                // This pair is checked first; a 10004 with any other error_code falls through to
                // the generic error toast below.
                if ((backCode == 10004) && (errorCode == 411)) {
                    DropDown(plan);
                } else if ((backCode != 10000) && (backCode != 0)) {
                    Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                } else if (backCode == 10000) {
                    Toast.makeText(plan, "" + reason, Toast.LENGTH_SHORT).show();
                    plan.finish();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
