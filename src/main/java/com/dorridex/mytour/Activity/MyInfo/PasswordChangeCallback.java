/*
 * Handles the reply to a password change started from PaySet. The body is parsed, and the
 * back_code and error_code pair picks between DropDown, a failure toast and the success path. On
 * success it opens ConfirmRelease with a message in the type extra, finishes PaySet and applies a
 * slide transition.
 */
package com.dorridex.mytour.Activity.MyInfo;

import android.content.Intent;
import android.widget.Toast;

import com.dorridex.mytour.Activity.Trip.ConfirmRelease;
import com.dorridex.mytour.R;
import com.dorridex.mytour.net.SessionCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class PasswordChangeCallback
        extends SessionCallback<Object> {
    final PaySet paySet;


    PasswordChangeCallback(PaySet set, Type aType)
    {
        super(aType);
        paySet = set;
    }


    public void onResponse(boolean b, Object obj, Request request, Response response)
    {
        // Unlike the callbacks guarded by b, this one parses the body whatever b is.
        try
        {
            String s = response.body().string();
            JSONObject json = new JSONObject(s);
            int backCode = json.optInt("back_code", 0);
            String reason = json.optString("reason", "");
            int errorCode = json.optInt("error_code", 0);
            if (backCode == 10004 && errorCode == 411) {
                DropDown(paySet);
            } else if (backCode != 10000 && backCode != 0) {
                Toast.makeText(OkHttpUtils.getContext(), "密码修改失败!" + reason, Toast.LENGTH_SHORT).show();
            } else if (backCode == 10000)
            {
                Intent intent = new Intent(paySet, ConfirmRelease.class);
                intent.putExtra("type", "设置成功，请牢记！");
                paySet.startActivity(intent);
                paySet.finish();
                // overridePendingTransition is called right after startActivity and finish, so the
                // slide animations apply to this screen switch.
                paySet.overridePendingTransition(R.anim.slide_in_left3, R.anim.slide_out_right3);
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
