/*
 * Handles a session reply during registration. It stores the reply's back_code in
 * RegisterActivity.pendingFlagQ. Only when a pincode has been received and the code is 10000 does
 * it open the user-type dialog.
 */
package com.dorridex.mytour;

import android.widget.Toast;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import com.dorridex.mytour.net.SessionCallback;

class RegisterCallback extends SessionCallback<Object> {
    final RegisterActivity activity;

    RegisterCallback(RegisterActivity registerActivity, Type type) {
        super(type);
        this.activity = registerActivity;
    }

    public void onResponse(boolean fromCache, Object obj, Request request, Response response) {
        // Cached replies are ignored, so only a fresh server answer can move registration forward.
        if (!fromCache) {
            try {
                JSONObject json = new JSONObject(response.body().string());
                this.activity.pendingFlagQ = json.getInt("back_code");
                // A pendingFlagP of 0 means no pincode was stored by the pincode reply. For
                // example, pendingFlagP 0 with back_code 10000 still takes this branch and shows
                // the reason instead of the dialog.
                if (this.activity.pendingFlagP == 0 || this.activity.pendingFlagQ != 10000) {
                    Toast.makeText(this.activity, "222", Toast.LENGTH_SHORT).show();
                    Toast.makeText(this.activity, json.getString("reason"), Toast.LENGTH_SHORT).show();
                    return;
                }
                this.activity.showUserTypeDialog();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
