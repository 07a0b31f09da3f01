/*
 * Handles the card search reply for CardDetail by reading the raw body as JSON and branching on
 * back_code. A back_code of 10000 stores the whole body, parsed by Gson into MyCardDetailBean, in
 * the activity's cardDetail field; any other nonzero code shows the server's reason as a toast.
 * The pair back_code 10004 with error_code 411 is passed to the inherited DropDown method along
 * with the activity.
 */
package com.dorridex.mytour.Activity.MyInfo.Wallet;

import android.widget.Toast;

import com.dorridex.mytour.Bean.MyCardDetailBean;
import com.dorridex.mytour.net.SessionCallback;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class CardDetailCallback extends SessionCallback<Object> {
        final CardDetail detail;

        CardDetailCallback(CardDetail detail, Type type) {
                super(type);
                this.detail = detail;
        }

        @Override
        public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
                try {
                        // OkHttp lets a body be read only once, so the string is kept and parsed
                        // twice, by JSONObject for the codes and by Gson for the bean.
                        String jsonString = response.body().string();
                        JSONObject jsonObject = new JSONObject(jsonString);
                        // Missing keys give 0 and "", so a body without back_code matches no
                        // branch and nothing happens.
                        int bc = jsonObject.optInt("back_code", 0);
                        String reason = jsonObject.optString("reason", "");
                        int errorCode = jsonObject.optInt("error_code", 0);
                        if (bc == 10004 && errorCode == 411) {
                                DropDown(detail);
                        } else if (bc != 10000 && bc != 0) {
                                Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                        } else if (bc == 10000) {
                                detail.cardDetail = new Gson().fromJson(jsonString, MyCardDetailBean.class);
                        }
                } catch (IOException e) {
                        e.printStackTrace();
                } catch (JSONException e) {
                        e.printStackTrace();
                }
        }
}
