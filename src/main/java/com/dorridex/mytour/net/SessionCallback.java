package com.dorridex.mytour.net;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dorridex.mytour.MainActivity;
import com.dorridex.mytour.widget.MyApplication;

import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class SessionCallback<T> extends BaseCallback<T> {
    private Class<T> clazz;
    private Type type;

    public SessionCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    public SessionCallback(Type type) {
        this.type = type;
    }


    @Override
    public T parseNetworkResponse(Response respon) {
        return null;
    }

    static void clearSP() {
        SharedPreferences sp = MyApplication.getConfigPrefs();
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("mobile", "");
        editor.putString("pwd", "");                                                                    // password
        editor.putInt("userid", 0);
        editor.putString("token", "");
        editor.putInt("USERTYPE", 0);
        editor.putInt("isLogin", 0);
        editor.putBoolean("voice", false);
        editor.putBoolean("news", false);
        editor.commit();

    }

    public static void DropDown(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("下线通知");
        builder.setMessage("您的账号在另一台手机登录。\n如非本人操作，则密码可能泄露\n建议重新登陆后修改密码");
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
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }



}
