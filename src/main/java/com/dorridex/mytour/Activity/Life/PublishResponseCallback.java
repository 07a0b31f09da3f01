/*
 * Handles the server reply to the publish request built by LifePublishTask. onResponse reads the
 * raw body as JSON and drops the session on back_code 10004 with error_code 411. On 10000 it opens
 * a confirmation screen when the typed reward is zero, or else the payment screen with the
 * returned amount and order number. onError shows a network toast, and onAfter dismisses the
 * activity's progress dialog if it is showing.
 */
package com.dorridex.mytour.Activity.Life;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.dorridex.mytour.Activity.ComissionActivity;
import com.dorridex.mytour.Activity.Trip.ConfirmRelease;
import com.dorridex.mytour.R;
import com.dorridex.mytour.net.SessionCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class PublishResponseCallback extends SessionCallback<Object> {
    final LifePublishTask publishTask;

    PublishResponseCallback(LifePublishTask publishTask, Type type) {
        super(type);
        this.publishTask = publishTask;
    }

    @Override
    public void onAfter(boolean isFromCache, @Nullable Object t, Call call, @Nullable Response response, @Nullable Exception e) {
        super.onAfter(isFromCache, t, call, response, e);
        if (publishTask.activity.dialog != null && publishTask.activity.dialog.isShowing()) {
            publishTask.activity.dialog.dismiss();
        }
    }

    @Override
    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
        super.onError(isFromCache, call, response, e);
        Toast.makeText(OkHttpUtils.getContext(), "获取数据失败,请检查网络", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(boolean isFromCache, Object responseBean, Request request, @Nullable Response response) {
        int backcode;
        String reason, paymoney, ordersn;
        int errorCode = 0;
        try {
            // Fields are taken from the raw body parsed as JSON; absent keys fall back to 0 or an
            // empty string.
            String result = response.body().string();
            JSONObject jsonObject = new JSONObject(result);
            backcode = jsonObject.optInt("back_code", 0);
            reason = jsonObject.optString("reason", "");
            paymoney = jsonObject.optString("paymoney", "");
            ordersn = jsonObject.optString("ordersn", "");
            errorCode = jsonObject.optInt("error_code", 0);
            if (backcode == 10004 && errorCode == 411) {
                SessionCallback.DropDown(publishTask.activity);
            } else {
                // back_code 0 is accepted but starts nothing. Any code other than 0 and 10000
                // shows the failure toast with the server's reason appended right after the fixed
                // text.
                if (backcode == 10000 || backcode == 0) {
                    if (backcode == 10000) {
                        // The screen is chosen by the reward typed in the form, not by paymoney:
                        // "0" or "0.00" leads to confirmation, any other number to payment.
                        // Double.parseDouble throws on text that is not a number, and that
                        // exception is not among those caught below.
                        double totalMoney = Double.parseDouble(publishTask.activity.rewardInput.getText().toString());
                        if (totalMoney == 0) {
                            Intent intent = new Intent(publishTask.activity, ConfirmRelease.class);
                            intent.putExtra("type", "生活求助发布成功");
                            publishTask.activity.startActivity(intent);
                            publishTask.activity.finish();
                            // The slide transition is set after finish, so it applies as this
                            // screen closes.
                            publishTask.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        } else {
                            Intent intent = new Intent(publishTask.activity, ComissionActivity.class);
                            intent.putExtra("paymoney", paymoney);
                            intent.putExtra("ordersn", ordersn);
                            // The amount and order number come from the reply; pay_in is a fixed
                            // 3.
                            intent.putExtra("pay_in",3);
                            intent.putExtra("payTitle", "生活求助订单");
                            publishTask.activity.startActivity(intent);
                            publishTask.activity.finish();
                        }
                    }
                } else {
                    Toast.makeText(OkHttpUtils.getContext(), "发布失败!" + reason, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (IOException e) {
            // Read or parse failures are only printed, and the user sees no message from this
            // method.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
