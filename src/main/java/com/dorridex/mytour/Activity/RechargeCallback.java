/*
 * Handles the server reply to a recharge request. For network replies it routes back_code 10004
 * with error_code 411 to DropDown. On 10000 it toasts success, opens MyWallet and finishes the
 * current activity. Any code other than 0 or 10000 toasts the server's reason. Replies delivered
 * from cache are ignored.
 */
package com.dorridex.mytour.Activity;

import android.content.Intent;
import android.widget.Toast;

import com.dorridex.mytour.Activity.MyInfo.Wallet.MyWallet;
import com.dorridex.mytour.net.SessionCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class RechargeCallback extends SessionCallback<Object> {
    final BaseActivity activity;

    RechargeCallback(BaseActivity activity,Type type){
        super(type);
        this.activity = activity;
    }
    @Override
    public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
        if (!isFromCache) {
            try {
                // An OkHttp response body can be read only once, so it is captured as a string
                // before parsing.
                String message = response.body().string();
                JSONObject jsonObject = new JSONObject(message);
                int code = jsonObject.optInt("back_code", 0);
                String reason = jsonObject.optString("reason", "");
                int errorCode = jsonObject.optInt("error_code", 0);
                if (code == 10004 && errorCode == 411) {
                    SessionCallback.DropDown(activity);
                }
                else if (code == 10000 || code == 0) {

                    // A back_code of 0 passes the outer test but does nothing here. If the key is
                    // missing, getInt throws and the exception is printed.
                    if (jsonObject.getInt("back_code") == 10000){

                        Toast.makeText(activity,"充值成功",Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(activity, MyWallet.class);
                        // MyWallet is started before finish, so it replaces the recharge screen on
                        // top of the stack.
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }
                else {
                    // The library's stored context is used for the failure toast instead of the
                    // activity.
                    Toast.makeText(OkHttpUtils.getContext(), reason,
                            Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e2) {
                e2.printStackTrace();
            }

        }
    }
}
