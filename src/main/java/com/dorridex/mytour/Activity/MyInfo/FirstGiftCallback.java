/*
 * Handles the server reply to the first-time gift request made from MyInfoSet. The raw body is
 * parsed as JSON, and back_code together with error_code picks one of three outcomes. On the
 * success path isFirst is stored as true, a toast is shown and the screen is closed.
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

class FirstGiftCallback
        extends SessionCallback<Object> {
    final MyInfoSet infoSet;


    FirstGiftCallback(MyInfoSet  a, Type type)
    {
        super(type);
        infoSet = a;
    }


    public void onResponse(boolean b, Object obj, Request request, Response response)
    {
        // The body is read only when b is false; any other call is ignored.
        if (!b)
        {
            try
            {
                String s = response.body().string();
                JSONObject json = new JSONObject(s);
                int backCode = json.optInt("back_code", 0);
                String reason = json.optString("reason", "");
                int errorCode = json.optInt("error_code", 0);

                // The 10004 with 411 pair is handed to DropDown. Missing codes read as 0, so a
                // reply with neither field matches no branch and nothing happens. A back_code of,
                // say, 10002 falls to the next branch and its reason is toasted.
                if (backCode == 10004 && errorCode == 411) {
                    DropDown(infoSet);
                } else if (backCode != 10000 && backCode != 0) {
                    Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                } else if (json.getInt("back_code") == 10000)
                {
                    // commit writes the flag before the screen finishes, so a later read of
                    // isFirst sees true.
                    sp.edit().putBoolean("isFirst", true).commit();
                    Toast.makeText(infoSet, "已成功为您赠送10个土币", Toast.LENGTH_SHORT).show();
                    infoSet.finish();
                }
            }
            catch (IOException ioexception)
            {
                ioexception.printStackTrace();
            }
            catch (JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
        }
    }
}
