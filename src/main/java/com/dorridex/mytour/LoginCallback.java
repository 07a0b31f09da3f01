/*
 * Handles the reply to a session request made from LoginActivity. It ignores the parsed object,
 * reads the raw body, logs it and passes the text to UpdateManager.checkUpdate, which decides from
 * it whether to offer an update.
 */
package com.dorridex.mytour;

import com.dorridex.mytour.Utils.LogUtil;
import com.dorridex.mytour.net.SessionCallback;
import com.dorridex.mytour.update.UpdateManager;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

class LoginCallback extends SessionCallback<Object> {
    final LoginActivity activity;

    LoginCallback(LoginActivity loginActivity, Type type) {
        super(type);
        this.activity = loginActivity;
    }

    public void onResponse(boolean fromCache, Object obj, Request request, Response response) {
        // A null response is skipped with no error.
        if (response != null) {
            try {
                // string() consumes the body, so it is read once here and the same text is used
                // for both logging and the update check.
                String body = response.body().string();
                LogUtil.error(body);
                new UpdateManager(this.activity).checkUpdate(body);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
