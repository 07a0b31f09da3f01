/*
 * Fills the MySupply income screen from the server reply. After the usual back_code handling,
 * three amounts are read from the JSON and written into detailView, moneyView and recordView, and
 * moneySum is also kept in canMoney. Each amount falls back to 0 when it is missing or empty.
 */
package com.dorridex.mytour.Activity.MyInfo;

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

class SupplyCallback
        extends SessionDialogCallback<Object> {
    final MySupply supply;

    SupplyCallback(MySupply mySupply, Activity activity, Type aType)
    {
        super(activity, aType);
        supply = mySupply;
    }


    public void onResponse(boolean b, Object obj, Request request, Response response)
    {
        // Only replies with b false are handled. A back_code of 10004 with error_code 411 goes to
        // DropDown, other nonzero codes except 10000 toast the reason, and a missing back_code
        // does nothing.
        if (!b)
        {
            try
            {
                String s = response.body().string();
                JSONObject jos = new JSONObject(s);
                int backCode = jos.optInt("back_code", 0);
                String reason = jos.optString("reason", "");
                int errorCode = jos.optInt("error_code", 0);

                if (backCode == 10004 && errorCode == 411) {
                    DropDown(supply);
                } else if (backCode != 10000 && backCode != 0) {
                    Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                } else if (backCode == 10000)
                {
                    //本月收益
                    String monthSum = jos.optString("monthSum");
                    // A missing key and an empty value both end up shown as 0. For example,
                    // monthSum 12.5 is shown as 12.5元, and no monthSum is shown as 0元.
                    if (monthSum.equals("")) {
                        monthSum = "0";
                    } else {
                        monthSum = jos.optString("monthSum");
                    }
                    supply.detailView.setText("本月收入：" + monthSum + "元");

                    String moneySum = jos.optString("moneySum");
                    if (moneySum.equals("")) {
                        moneySum = "0";
                    } else {
                        moneySum = jos.optString("moneySum");
                    }
                    // canMoney keeps the same text that moneyView shows, for example 0 when
                    // moneySum is absent, rather than a parsed number.
                    supply.canMoney=moneySum;

                    supply.moneyView.setText(moneySum + "元");

                    //预计七天内收益
                    String predict = jos.optString("predict");
                    if (predict.equals("")) {
                        predict = "0";
                    } else {
                        predict = jos.optString("predict");
                    }
                    // A predict of 30 reads as 30元 expected within seven days; an absent predict
                    // reads as 0元.
                    supply.recordView.setText("预计7天内将有" + predict + "元的收入");
                }
            }
            catch (IOException ioException)
            {
                ioException.printStackTrace();
            }
            catch (JSONException jsonException)
            {
                jsonException.printStackTrace();
            }
        }
    }
}
