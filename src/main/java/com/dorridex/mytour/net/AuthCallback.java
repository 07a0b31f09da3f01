package com.dorridex.mytour.net;

import android.content.SharedPreferences;

import com.dorridex.mytour.Utils.LogUtil;
import com.dorridex.mytour.widget.MyApplication;
import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.request.BaseRequest;

public abstract class AuthCallback<T> extends AbsCallback<T> {
    public SharedPreferences sp = MyApplication.getConfigPrefs();

    private int userid = sp.getInt("userid", 0);
    private String token = sp.getString("token", "");

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        request.params("userid", "" + userid).params("token", token);
        LogUtil.error("------" + userid);
    }

}
