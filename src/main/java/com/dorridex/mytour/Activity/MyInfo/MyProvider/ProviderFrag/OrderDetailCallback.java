/*
 * Handles the reply for one order's details in POrderDetails. It logs the raw body and sends the
 * 10004/411 code pair to the inherited DropDown. On back_code 10000 it passes the "lists" object
 * to owner.showDetail; for other codes it toasts the server's reason. Cached replies are skipped.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.dorridex.mytour.net.SessionDialogCallback;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class OrderDetailCallback extends SessionDialogCallback<Object> {
    final POrderDetails owner;
    OrderDetailCallback(POrderDetails activity,Activity act, Type type){ super(act,type); owner = activity;}
    @Override
    public void onResponse(boolean isFromCache, Object model, Request request, Response response) {
        if (!isFromCache) {
            try {
                String responseStr = response.body().string();
                Log.i("life_orders", responseStr);
                JSONObject jsonResponse = new JSONObject(responseStr);
                int back_code = jsonResponse.optInt("back_code", 0);
                int error_code = jsonResponse.optInt("error_code", 0);
                if ((back_code == 10004) && (error_code == 411)) {
                    DropDown(owner);
                } else {
                    // Unlike optInt above, getInt and the later getString throw JSONException when
                    // the key is missing. That exception is only printed, so neither the detail
                    // nor a toast appears.
                    if (jsonResponse.getInt("back_code") == 10000) {
                        JSONObject json = jsonResponse.getJSONObject("lists");
                        owner.showDetail(json);
                    } else {
                        Toast.makeText(owner, jsonResponse.getString("reason"), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
