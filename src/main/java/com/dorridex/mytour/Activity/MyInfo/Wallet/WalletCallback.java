/*
 * Fills MyWallet's balance views from the wallet reply: back_code 10004 goes to parError with
 * error_code 410 and to DropDown with 411, codes other than 10000 and 0 show the reason, and 10000
 * sets the transfer entry's visibility and the money and tubi figures. Cached replies are
 * processed too, since isFromCache is not checked.
 */
package com.dorridex.mytour.Activity.MyInfo.Wallet;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.dorridex.mytour.net.SessionDialogCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class WalletCallback extends SessionDialogCallback<Object> {
    final MyWallet wallet;

    WalletCallback(MyWallet wallet, Activity context, Type type) {
        super(context, type);
        this.wallet = wallet;
    }

    @Override
    public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
        try {
            String json = response.body().string();
            JSONObject jsonObject = new JSONObject(json);
            int back_code = jsonObject.optInt("back_code",0);
            String reason = jsonObject.optString("reason", "");
            int error_code = jsonObject.optInt("error_code", 0);
            if (back_code == 10004 && error_code == 410) {
                parError(wallet);
                return;
            }
            if (back_code==10004&&error_code==411) {
                DropDown(wallet);
                return;
            }
            if (back_code==10000||back_code==0) {
            }else{
                Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                return;
            }
             if (back_code == 10000) {
                 String istransfer = jsonObject.optString("istransfer");
                 // Only the exact string 0 hides the transfer entry; any other value shows it,
                 // including a missing field, for which optString gives an empty string.
                 if (istransfer.equals("0")) {
                     wallet.transferLayout.setVisibility(View.GONE);
                 }else{
                     wallet.transferLayout.setVisibility(View.VISIBLE);
                 }
                 JSONObject money = jsonObject.optJSONObject("money");
                 JSONObject tubi = jsonObject.optJSONObject("tubi");
                 // canMoney keeps the raw sum string on MyWallet, and the balance text wraps it,
                 // so a sum of 12.50 gives ￥12.50元.
                 wallet.canMoney = money.optString("sum");
                 wallet.balanceView.setText("￥"+wallet.canMoney+"元");
                 // Views take their values by position in the reply, not by view name: money in
                 // and out go to frozenView and incomeView, and tubi sum, in and out go to
                 // expenseView, totalView and withdrawView.
                 wallet.frozenView.setText(money.optString("in")+"元");
                 wallet.incomeView.setText(money.optString("out")+"元");
                 wallet.expenseView.setText(tubi.optString("sum")+"叨乐币");
                 wallet.totalView.setText(tubi.optString("in"));
                 wallet.withdrawView.setText(tubi.optString("out"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
