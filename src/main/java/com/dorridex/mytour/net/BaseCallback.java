/*
 * A base for okhttputils callbacks that adds the user id and token from the config preferences to
 * every request before it is sent. Two static helpers handle a lost session. DropDown shows an
 * offline notice whose buttons go to LoginRedirectClickListener and LogoutClickListener. parError
 * reopens MainActivity with a flag extra.
 */
package com.dorridex.mytour.net;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dorridex.mytour.MainActivity;
import com.dorridex.mytour.Utils.LogUtil;
import com.dorridex.mytour.widget.MyApplication;
import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.request.BaseRequest;

import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class BaseCallback<T> extends AbsCallback<T> {
    public SharedPreferences sp = MyApplication.getConfigPrefs();

    /**
     * Read once when each callback is created; the defaults are 0 and an empty token when nothing
     * is stored.
     */
    private int userid = sp.getInt("userid", 0);
    private String token = sp.getString("token", "");

    public BaseCallback() {
    }

    /**
     * Both arguments are ignored, so this behaves like the no-argument constructor.
     */
    public BaseCallback(Activity activity, Type type) {
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        request.params("userid", "" + userid).params("token", token);
        LogUtil.error("------" + userid);
    }

    @Override
    public T parseNetworkResponse(Response respon) {
        return null;
    }

    public static void DropDown(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("下线通知");
        builder.setMessage("您的账号在另一台手机登录。\n如非本人操作，则密码可能泄露\n建议重新登陆后修改密码");
        // The dialog is not cancelable, so the back key does not close it and one of the two
        // buttons must be chosen.
        builder.setCancelable(false);
        builder.setTitle("下线通知")
                .setMessage("您的账号在另一台手机登录。\n如非本人操作，则密码可能泄露\n建议重新登陆后修改密码")
                .setPositiveButton("重新登录",new LoginRedirectClickListener(context))
                .setNegativeButton("退出",new LogoutClickListener(context));
        //弹出对话框
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public static void parError(final Context context) {

        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("flag", true);
        // NEW_TASK lets a context that is not an Activity, such as the application, start the
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
