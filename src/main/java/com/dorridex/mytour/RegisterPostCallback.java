/*
 * Handles the reply to the registration post. On back_code 10000 it saves the phone and hashed
 * password, registers the user on the chat server and sets the push alias. It then opens CompInfo
 * with mobile, usertype, token and userid and finishes RegisterActivity. Otherwise it shows the
 * server's reason and closes the loading dialog. The activity is reached through the
 * RegisterConfirmListener that created this callback.
 */
package com.dorridex.mytour;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.dorridex.mytour.Activity.CompInfo;
import com.dorridex.mytour.Utils.Md5Util;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.dorridex.mytour.view.LoadingDialog;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterPostCallback extends SessionDialogCallback<Object> {
    /**
     * Kept for its activity field: the RegisterActivity whose inputs, editor and alias callback
     * are used below.
     */
    final RegisterConfirmListener listener;

    RegisterPostCallback(RegisterConfirmListener confirmListener, Activity activity, Type type) {
        super(activity, type);
        this.listener = confirmListener;
    }

    public void onResponse(boolean fromCache, Object obj, Request request, Response response) {
        // Cached replies are skipped, so only a network reply can complete registration.
        if (!fromCache) {
            try {
                JSONObject json = new JSONObject(response.body().string());
                if (json.getInt("back_code") == 10000) {
                    String token = json.getString("token");
                    int userId = json.getInt("userid");
                    // Types 1 and 2 run identical steps. Any other userType takes neither branch,
                    // so a successful reply then does nothing further and the activity stays open.
                    if (this.listener.activity.userType == 1) {
                        Intent intent = new Intent(this.listener.activity, CompInfo.class);
                        intent.putExtra("mobile", this.listener.activity.phone);
                        intent.putExtra("usertype", this.listener.activity.userType);
                        intent.putExtra("token", token);
                        intent.putExtra("userid", userId);
                        this.listener.activity.editor.putString("mobile", this.listener.activity.phone);
                        // The stored pwd is md5(phone + typed password), the same form
                        // LoginSuccessListener stores.
                        this.listener.activity.editor.putString("pwd", Md5Util.md5(this.listener.activity.phone + this.listener.activity.passwordInput.getText().toString()));
                        // commit is synchronous, so the credentials are saved before the activity
                        // is finished.
                        this.listener.activity.editor.commit();
                        // registerIM receives the plain typed password, not the hash.
                        this.listener.activity.registerIM(this.listener.activity.phone, this.listener.activity.passwordInput.getText().toString());
                        JPushInterface.setAliasAndTags(this.listener.activity.getApplicationContext(), this.listener.activity.phone, null, this.listener.activity.aliasCallback);
                        this.listener.activity.startActivity(intent);
                        // Finishing after startActivity removes RegisterActivity, so going back
                        // from CompInfo does not return to it.
                        this.listener.activity.finish();
                    } else if (this.listener.activity.userType == 2) {
                        Intent intent = new Intent(this.listener.activity, CompInfo.class);
                        intent.putExtra("mobile", this.listener.activity.phone);
                        intent.putExtra("usertype", this.listener.activity.userType);
                        intent.putExtra("token", token);
                        intent.putExtra("userid", userId);
                        this.listener.activity.editor.putString("mobile", this.listener.activity.phone);
                        this.listener.activity.editor.putString("pwd", Md5Util.md5(this.listener.activity.phone + this.listener.activity.passwordInput.getText().toString()));
                        this.listener.activity.editor.commit();
                        this.listener.activity.registerIM(this.listener.activity.phone, this.listener.activity.passwordInput.getText().toString());
                        JPushInterface.setAliasAndTags(this.listener.activity.getApplicationContext(), this.listener.activity.phone, null, this.listener.activity.aliasCallback);
                        this.listener.activity.startActivity(intent);
                        this.listener.activity.finish();
                    }
                } else {
                    // The failure path only updates the UI. The typed fields are kept, so the user
                    // can try again.
                    Toast.makeText(this.listener.activity, json.getString("reason"), Toast.LENGTH_SHORT).show();
                    LoadingDialog.dismiss();
                    Toast.makeText(this.listener.activity, "555", Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
