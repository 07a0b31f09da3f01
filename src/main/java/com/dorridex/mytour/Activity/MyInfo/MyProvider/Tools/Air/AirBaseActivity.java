/*
 * Base screen for flight requests. getURL asks a MapCallBack to fill a fresh HashMap, turns it
 * into JSON with the shared Gson and signs it with getSign. It then appends sign, tag, token,
 * createTime and the URL-encoded JSON as query parameters to the router address.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Air;

import android.util.Log;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Utils.Md5Util;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class AirBaseActivity extends BaseActivity {


    public Gson gson = new Gson();
    private final String key = "YOUR_API_KEY";
    private final String token = "YOUR_API_TOKEN";
    /**
     * The router address comes from the mytour.flight system property and falls back to the
     * literal default.
     */
    private final String Url = System.getProperty("mytour.flight", "http://qae.qunar.com/api/router");

    /**
     * @param tag    method名字
     * @param params Json格式参数
     * @param time   createTime
     */
    protected String getSign(String tag, String params, String time) {
        // Names are joined in alphabetical order with no separators. key goes into the hash but
        // never into the URL.
        String sign = "createTime=" + time + "key=" + key
                + "params=" + params + "tag=" + tag + "token=" + token;
        return Md5Util.md5(sign);
    }

    protected String getURL(String tag, MapCallBack m) {
        String params = "";
        String time = System.currentTimeMillis() + "";
        String s = gson.toJson(m.getParams(new HashMap()));
        // The signature covers the raw JSON and the same time string that the URL carries, so both
        // must come from this single call.
        String sign = getSign(tag, s, time);
        try {
            params = URLEncoder.encode(s, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = Url
                + "?sign=" + sign
                + "&tag=" + tag
                + "&token=" + token
                + "&createTime=" + time
                + "&params=" + params;
        Log.e("CREATE", " = " + tag);
        return url;
    }
}
