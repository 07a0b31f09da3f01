/*
 * Handles the server reply to the way form submission and decides where the NewWayOne screen goes
 * next. It reads the body only when the boolean flag is false and parses it as JSON. It then
 * branches on back_code, with error_code used for one case. Success either opens WayDesignIng with
 * the activity's way or calls loadRecentTrip, and then closes the form. The login-related case
 * goes to the inherited DropDown.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.dorridex.mytour.net.SessionDialogCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class WayEditCallback extends SessionDialogCallback<Object> {
    WayEditCallback(NewWayOne activity, Activity baseActivity, Type type) {
        super(baseActivity, type);
        this.activity = activity;
    }

    final NewWayOne activity;

    @Override
    public void onResponse(boolean b, Object o, Request request, Response response) {
        if(!b)
            try {
                // The body can be read only once, so the string is kept and parsed here. A read or
                // parse failure is only printed, and the screen stays open.
                String ss = response.body().string();
                JSONObject jsonObject = new JSONObject(ss);
                // Missing keys default to 0 or an empty string. A body without back_code therefore
                // reaches the code 0 branch, which does nothing.
                int code = jsonObject.optInt("back_code",0);
                String error = jsonObject.optString("reason","");
                int errorcode = jsonObject. optInt("error_code",0);
                // 10004 counts only together with error_code 411. A 10004 with any other
                // error_code falls to the final else and shows a toast.
                if (code == 10004 && errorcode==411) {
                    DropDown(activity);
                } else if(code == 10000||code == 0){
                    if(code == 10000) {
                        Toast.makeText(OkHttpUtils.getContext(),error ,Toast.LENGTH_SHORT).show();

                        //导航编辑设计
                        if (activity.editMode) {
                            Intent intent = new Intent(activity, WayDesignIng.class);
                            intent.putExtra("WaListimp",activity.way);
                            activity.startActivity(intent);
                        } else {
                            activity.loadRecentTrip();
                        }

                        activity. finish();
                    }

                } else {
                    // 11628 also opens WayDesignIng with activity.way and closes the form, but
                    // without the success toast. Any other code shows a toast with the code and
                    // reason.
                    if(code == 11628){
                        Intent intent = new Intent(activity, WayDesignIng.class);
                        intent.putExtra("WaListimp",activity.way);
                        activity. startActivity(intent);
                        activity. finish();}
                    else
                    Toast.makeText(OkHttpUtils.getContext(), "加载失败,错误码:"+code+"--"+error, Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }
}
