/*
 * Handles the reply to Recharge's request: the 10004/411 pair goes to DropDown, codes other than
 * 10000 and 0 show the reason, and 10000 opens ComissionActivity with the returned order and
 * closes Recharge. Cached replies are skipped.
 */
package com.dorridex.mytour.Activity.MyInfo.Wallet;

import android.content.Intent;
import android.widget.Toast;

import com.dorridex.mytour.Activity.ComissionActivity;
import com.dorridex.mytour.net.SessionCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class RechargeCallback extends SessionCallback<Object> {
    final Recharge recharge;

    RechargeCallback(Recharge recharge, Type type) {
        super(type);
        this.recharge = recharge;
    }

    @Override
    public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
        if (!isFromCache) {
            try {
                String json = response.body().string();
                JSONObject jsonObject = new JSONObject(json);
                int back_code = 0;
                int error_code = jsonObject.optInt("error_code", 0);
                // optInt reads a missing back_code as 0, which passes the checks below but makes
                // the later getInt throw; the JSONException is caught and nothing opens.
                back_code = jsonObject.optInt("back_code", 0);
                if (back_code == 10004 && error_code == 411) {
                    SessionCallback.DropDown(recharge);
                    return;
                }
                if (back_code == 10000 || back_code == 0) {

                } else {
                    Toast.makeText(OkHttpUtils.getContext(), jsonObject.getString("reason"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (jsonObject.getInt("back_code") == 10000) {
                    Intent intent = new Intent(recharge, ComissionActivity.class);
                    intent.putExtra("pay_in", 4);
                    // ordersn is required, since getString throws when it is absent and nothing
                    // opens, while paymoney falls back to an empty string.
                    intent.putExtra("ordersn", jsonObject.getString("ordersn"));
                    intent.putExtra("paymoney", jsonObject.optString("paymoney"));
                    recharge.startActivity(intent);
                    // finish runs after startActivity, so Recharge closes only once
                    // ComissionActivity has been launched.
                    recharge.finish();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
