/*
 * Fills the MyExtend screen from a server reply. The body is parsed into the activity's
 * extendData. On back_code 10000 the image at siteHost plus imgurl is loaded into extendImage with
 * Glide, and the HTML extendinfo is rendered into extendTitle; any other code toasts the reply's
 * reason.
 */
package com.dorridex.mytour.Activity.MyInfo;

import android.text.Html;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.net.SessionCallback;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class MyExtendCallback
        extends SessionCallback<Object> {
    final MyExtend extend;


    MyExtendCallback(MyExtend mee, Type aType)
    {
        super(aType);
        extend = mee;
    }


    public void onResponse(boolean b, Object o, Request request, Response response)
    {
        // Only replies with b false are handled.
        if (!b)
        {
            try
            {
                String s = response.body().string();
                // The parsed object is kept on the activity, so extendData outlives this call. A
                // missing back_code throws JSONException, which is only printed.
                extend.extendData = new JSONObject(s);
                if (extend.extendData.getInt("back_code") == 10000)
                {
                    Glide.with(extend).load(ApiUrls.siteHost + extend.extendData.getString("imgurl")).into(extend.extendImage);
                    // The leading spaces indent the text. Concatenating the Spanned from
                    // Html.fromHtml turns it into a plain String, so the HTML styling is dropped
                    // and only the text remains.
                    extend.extendTitle.setText("    " + Html.fromHtml(extend.extendData.getString("extendinfo")));
                } else {
                    Toast.makeText(extend, extend.extendData.getString("reason"), Toast.LENGTH_SHORT).show();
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
