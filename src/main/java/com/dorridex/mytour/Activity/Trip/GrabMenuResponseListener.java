/*
 * Handles the server's reply to a grab request. A success code carries an order number and an
 * amount, which open ComissionActivity together with the grabbed plan's title. A session-drop code
 * goes to SessionCallback.DropDown, and other outcomes show a toast.
 */
package com.dorridex.mytour.Activity.Trip;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.dorridex.mytour.Activity.ComissionActivity;
import com.dorridex.mytour.Utils.LogUtil;
import com.dorridex.mytour.net.SessionCallback;
import com.lzy.okhttputils.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

class GrabMenuResponseListener implements Response.Listener<String> {
    final GrabMenu menu;

    GrabMenuResponseListener(GrabMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onResponse(String response) {
        handleGrabResponse(response);
    }

    /**
     * 解析抢单的即时反馈
     */
    public void handleGrabResponse(String response) {
        // The raw reply is logged before it is parsed.
        LogUtil.info(response);
        try {
            JSONObject object = new JSONObject(response);
            int backCode = object.optInt("back_code", 0);
            String reason = object.optString("reason", "");
            int errorCode = object.optInt("error_code", 0);

            // 如果返回的是Session掉线
            if (backCode == 10004 && errorCode == 411) {
                // 调用session掉线后的处理
                SessionCallback.DropDown(menu);
            } else {
                // 返回JSON解析状态与消息
                if (backCode == 10000 || backCode == 0) {
                    // A back_code of 0 passes the outer test but reaches the else below, which
                    // shows the body's reason.
                    if (object.getInt("back_code") == 10000) {
                        // Both fields are read with getString, so a success body missing either
                        // one throws JSONException and no payment screen opens.
                        String orderSn = object.getString("ordersn");
                        String payMoney = object.getString("paymoney");
                        //进入支付界面
                        Intent intent = new Intent(menu, ComissionActivity.class);
                        // The fixed pay_in value 2, the order number, the amount and the plan
                        // title are the only extras passed from here.
                        intent.putExtra("pay_in", 2);
                        intent.putExtra("ordersn", orderSn);
                        intent.putExtra("paymoney", payMoney);
                        intent.putExtra("payTitle", menu.plan.getTitle());
                        menu.startActivity(intent);
                    } else {
                        // Unlike the optString read above, getString needs a reason field; without
                        // one it throws and no toast is shown.
                        Toast.makeText(menu,
                                object.getString("reason"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Other codes use the optString reason, so a missing reason shows an empty
                    // toast.
                    Toast.makeText(OkHttpUtils.getContext(),
                            reason, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            // A malformed reply is only printed.
            e.printStackTrace();
        }
    }
}
