/*
 * Reads the card list reply for MyCard, shows a toast with the reason for back_code values other
 * than 10000 and 0, and on 10000 appends the parsed cards to MyCard's list and refreshes its
 * adapter. The appending is done in the finally block, gated by back_code.
 */
package com.dorridex.mytour.Activity.MyInfo.Wallet;

import android.widget.Toast;

import com.dorridex.mytour.Bean.MyCardBean;
import com.dorridex.mytour.net.SessionCallback;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class MyCardCallback extends SessionCallback<Object> {
    final MyCard card;

    MyCardCallback(MyCard card, Type type) {
        super(type);
        this.card = card;
    }

    @Override
    public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
        // Declared outside the try so the finally block can still parse json and check back_code
        // after any exit.
        String json = "";
        int back_code = 0;
        try {
            json = response.body().string();
            JSONObject jsonObject = new JSONObject(json);
            back_code = jsonObject.optInt("back_code", 0);
            String reason = jsonObject.optString("reason", "");
            int error_code = jsonObject.optInt("error_code", 0);
            if (back_code == 10004 && error_code == 411) {
                SessionCallback.DropDown(card);
                return;
            }
            if (back_code == 10000 || back_code == 0) {

            } else {
                Toast.makeText(OkHttpUtils.getContext(), "验证码请求失败: " + reason, Toast.LENGTH_SHORT).show();
            }
            // Throws JSONException when lists is absent, which resets back_code so the finally
            // block adds nothing.
            jsonObject.getJSONArray("lists");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
            // a response without a card list adds nothing
            back_code = 0;
        } finally {
            // Also runs after the DropDown return, where back_code is 10004, so nothing is added;
            // cards are appended to the existing list without clearing it.
            if (back_code == 10000) {
                Gson gson = new Gson();
                MyCardBean cardBean = gson.fromJson(json, MyCardBean.class);
                card.cards.addAll(cardBean.getLists());
                card.cardAdapter.notifyDataSetChanged();
            }
        }
    }

}
