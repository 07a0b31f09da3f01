/*
 * Handles the server reply to an add-card request from AddCardBank. It reads the raw body as JSON
 * and branches on its back_code and error_code fields. On success it shows a confirmation toast,
 * returns result code 10 to the caller and closes the screen.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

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

class AddCardCallback extends SessionDialogCallback<Object>
{

    AddCardCallback(AddCardBank addcardbank, Activity activity, Type type)
    {
        super(activity, type);
        bank = addcardbank;
    }

    public void onResponse(boolean isFromCache, Object result, Request request, Response response)
    {
        // Cached replies are ignored, so only a live network response can reach the branches
        // below.
        if(!isFromCache)
        {
            try
            {
                // A read failure or malformed JSON is caught below and only printed, which leaves
                // the screen open with no message.
                String body = response.body().string();
                JSONObject jsonobject = new JSONObject(body);
                int backCode = jsonobject.optInt("back_code", 0);
                String reason = jsonobject.optString("reason", "");
                int errorCode = jsonobject.optInt("error_code", 0);
                // This pair is checked first because 10004 is neither 10000 nor 0; a 10004 reply
                // with any other error_code falls to the generic toast.
                if(backCode == 10004 && errorCode == 411)
                {
                    DropDown(bank);
                } else
                if(backCode != 10000 && backCode != 0)
                {
                    // A zero back_code, which is also the default when the field is absent,
                    // matches no branch, so such a reply does nothing.
                    Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                } else
                if(backCode == 10000)
                {
                    Toast.makeText(bank, "\u6DFB\u52A0\u94F6\u884C\u5361\u6210\u529F", Toast.LENGTH_LONG).show();
                    // The activity's own launch intent is handed back as the result data, with no
                    // extras added.
                    bank.setResult(10, bank.getIntent());
                    bank.finish();
                }
            }
            catch(IOException ioexception)
            {
                ioexception.printStackTrace();
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
        }
    }

    final AddCardBank bank;
}
