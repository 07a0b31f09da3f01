/*
 * Loads one page of PayTrade's money records: the 10004/411 pair goes to DropDown, codes other
 * than 10000 and 0 show the reason, and 10000 parses the body into TradeBean and adds its records
 * to trade.trades. Cached replies are ignored.
 */
package com.dorridex.mytour.Activity.MyInfo.Wallet;

import android.app.Activity;
import android.widget.Toast;

import com.dorridex.mytour.Bean.TradeBean;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class TradeCallback extends SessionDialogCallback<Object> {
    final PayTrade trade;

    TradeCallback(PayTrade trade, Activity context, Type type) {
        super(context, type);
        this.trade = trade;
    }

    @Override
    public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
        if (!isFromCache) {
            try {
                String json = response.body().string();
                JSONObject jsonObject = new JSONObject(json);
                // optInt makes a missing back_code count as 0, which only triggers a redraw.
                int back_code = jsonObject.optInt("back_code", 0);
                String reason = jsonObject.optString("reason", "");
                int error_code = jsonObject.optInt("error_code", 0);
                if (back_code == 10004 && error_code == 411) {
                    DropDown(trade);
                    return;
                }
                if (back_code == 10000 || back_code == 0) {
                } else {
                    Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (back_code == 10000) {
                    // page is set by TradeRefreshListener before loadPage, so page 1 from a pull
                    // down replaces the list, while page 3 from a pull up appends after pages 1
                    // and 2.
                    if (trade.page == 1) {
                        trade.trades.clear();
                    }
                    Gson gson = new Gson();
                    TradeBean tradeBean = gson.fromJson(json, TradeBean.class);
                    trade.trades.addAll(tradeBean.getMoney());
                }
                // Runs for back_code 0 as well, redrawing without new rows.
                trade.adapter.notifyDataSetChanged();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
