/*
 * Handles the server reply to a verification-code request made for a PaySet. It reads the response
 * body as JSON and reacts to back_code and error_code: it passes the PaySet to DropDown, shows the
 * server's reason, or shows a fixed toast on 10000. Read or parse failures are only printed, so
 * the user sees nothing.
 */
package com.dorridex.mytour.Activity.MyInfo;

import android.widget.Toast;

import com.dorridex.mytour.net.SessionCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class PinCodeCallback
        extends SessionCallback<Object> {
    final PaySet paySet;


    PinCodeCallback(PaySet set, Type type)
    {
        super(type);
        paySet = set;
    }


    public void onResponse(boolean b, Object obj, Request request, Response response)
    {
        try
        {
            String s = response.body().string();
            JSONObject json = new JSONObject(s);
            // Absent fields default to 0. A back_code of 0 matches no branch, so such a reply is
            // silently ignored.
            int backCode = json.optInt("back_code", 0);
            String reason = json.optString("reason", "");
            int errorCode = json.optInt("error_code", 0);

            // This pair is checked before the generic failure branch. Otherwise 10004 would only
            // show the reason toast.
            if (backCode == 10004 && errorCode == 411) {
                DropDown(paySet);
            } else if (backCode != 10000 && backCode != 0) {
                Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
            } else if (backCode == 10000)
            {
                Toast.makeText(OkHttpUtils.getContext(), "验证码已发送", Toast.LENGTH_SHORT).show();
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
