/*
 * Handles the server reply to a way list request for NewWayOne. It reads the body only when the
 * boolean flag is false and branches on back_code. On success it maps the whole body with Gson to
 * Way and opens WayDesignIng with the first list entry. Unlike the edit callback, it never
 * finishes the activity.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.dorridex.mytour.Bean.Provider.Way;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class WayListCallback extends SessionDialogCallback<Object> {
    WayListCallback(NewWayOne activity, Activity baseActivity, Type type) {
        super(baseActivity, type);
        this.activity = activity;
    }

    final NewWayOne activity;

    @Override
    public void onResponse(boolean b, Object o, Request request, Response response) {
        if(!b)
            try {
                // The raw string is kept so that it can be parsed twice, once as JSON for the
                // codes and once by Gson into Way.
                String ss = response.body().string();
                JSONObject jsonObject = new JSONObject(ss);
                int code = jsonObject.optInt("back_code",0);
                String error = jsonObject.optString("reason","");
                int errorcode = jsonObject. optInt("error_code",0);
                // 10004 counts only together with error_code 411. A 10004 with any other
                // error_code falls to the final else.
                if (code == 10004 && errorcode==411) {
                    DropDown(activity);
                } else if(code == 10000||code == 0){
                    if(code == 10000){
                        Way way= new Gson().fromJson(ss,Way.class);
                        // A null or empty list opens nothing, and code 0 likewise does nothing.
                        if(way.lists!=null&&way. lists.size()>0) {

                            Intent intent = new Intent(activity, WayDesignIng.class);
                           intent.putExtra("WaListimp",way. lists.get(0));
                            activity. startActivity(intent);
                        }
                    }
                } else {
                    // Any other code shows the server's reason text, which is empty when the reply
                    // has no reason.
                    Toast.makeText(OkHttpUtils.getContext(),error, Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }
}
