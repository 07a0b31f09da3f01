/*
 * Base activity for hotel screens that builds signed request payloads. Each getURL call makes a
 * time-based salt, signs it with getSign and wraps both in a Hotel.Head, while the caller's
 * MapCallBack supplies the parameters.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Hotels;

import android.util.Log;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Utils.Md5Util;
import com.google.gson.Gson;

import java.util.HashMap;

public class HotelBaseActivity extends BaseActivity {

    private final String APPKEY = "12345678";
    private final String SIGN = "abcdefg";
    private Gson gson = new Gson();

    //私参
    protected String getSign(String salt) {
        StringBuilder builder = new StringBuilder();
        builder.append(SIGN).append(APPKEY);
        StringBuilder builder1 = new StringBuilder();
        builder1.append(Md5Util.md5(builder.toString())).append(salt);
        return Md5Util.md5(builder1.toString());
    }

    // 网络参数
    protected String getURL(String url,MapCallBack back) {

        // The salt is the current millisecond time as text, so two calls in the same millisecond
        // get the same salt and sign.
        String salt = System.currentTimeMillis() + "";
        String sign = getSign(salt);

        Hotel.Head head = new Hotel.Head();
        head.head = new Hotel.H();
        head.head.appkey = APPKEY;
        head.head.salt = salt;
        head.head.version = "3.1.0";
        head.head.sign = sign;

        // The callback receives a fresh empty map, and whatever it returns becomes data.
        head.data = back.getParams(new HashMap<String, Object>());
        Log.e("Hotel","Hotel = "+gson.toJson(head));
        // userid and token are read from sp, with 0 and an empty string as the defaults.
        return  url + "?userid=" + sp.getInt("userid",0)+"&token="+sp.getString("token","")+"&reqData="+gson.toJson(head);
    }
    protected String getURL(MapCallBack back) {

        String salt = System.currentTimeMillis() + "";
        String sign = getSign(salt);

        Hotel.Head head = new Hotel.Head();
        head.head = new Hotel.H();
        head.head.appkey = APPKEY;
        head.head.salt = salt;
        head.head.version = "3.1.0";
        head.head.sign = sign;

        Log.e("Hotel","Hotel = "+gson.toJson(back.getParams(new HashMap<String, Object>())));
        return  gson.toJson(back.getParams(new HashMap<String, Object>()));
    }


}
