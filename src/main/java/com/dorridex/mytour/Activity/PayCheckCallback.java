/*
 * Handles the server's answer to a payment pre-check made from ComissionActivity. The JSON body
 * selects one of three routes. Code 10004 with error 411 calls DropDown. Code 10000 opens
 * DateSelecteActivity with the activity's amount and title, for a result. Any other code shows the
 * reason and opens PaySet with the stored mobile number. Responses served from cache are ignored.
 */
package com.dorridex.mytour.Activity;

import android.content.Intent;
import android.widget.Toast;

import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.DateSelecteActivity;
import com.dorridex.mytour.Activity.MyInfo.PaySet;
import com.dorridex.mytour.net.SessionCallback;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class PayCheckCallback extends SessionCallback<Object> {
    final ComissionActivity activity;
    final int requestCode;

    PayCheckCallback(ComissionActivity activity, Type canshud, int requestCode) {
        super(canshud);
        this.activity = activity;
        // The stored request code is reused in startActivityForResult, so ComissionActivity gets
        // the result under the same code.
        this.requestCode = requestCode;
    }

    @Override
    public void onResponse(boolean isFromCache, Object impl, Request request, Response response) {
        // Only a fresh network response triggers navigation; a cached reply does nothing.
        if (!isFromCache) {
            try {
                String strResult = response.body().string();
                JSONObject OSJselfLatObject = new JSONObject(strResult);
                // A missing back_code gives 0 here, but the getInt in the next check throws
                // JSONException; that exception is caught, so nothing is shown and nothing opens.
                int iCode = OSJselfLatObject.optInt("back_code", 0);
                String sMsg = OSJselfLatObject.optString("reason", "");
                int errcode = OSJselfLatObject.optInt("error_code", 0);
                //有错返回
                if (iCode == 10004 && errcode == 411) {
                    DropDown(activity);
                } else if (OSJselfLatObject.getInt("back_code") == 10000) {
                    Intent intent = new Intent(activity, DateSelecteActivity.class);
                    intent.putExtra("canMoney", activity.payMoney);
                    intent.putExtra("canType", activity.payTitle);
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    Toast.makeText(activity, OSJselfLatObject.getString("reason"), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(activity, PaySet.class);
                    // Passes the mobile value from sp, with an empty string as the default.
                    intent.putExtra("mobile", sp.getString("mobile", ""));
                    activity.startActivity(intent);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }
}
