/*
 * Handles the reply to a refund request from ApplyRefund. A fresh reply with back_code 10000 shows
 * a submitted toast and closes ApplyRefund. Any other code toasts the server's reason and leaves
 * the screen open.
 */
package com.dorridex.mytour.Fragment.Order.Activity;

import android.app.Activity;
import android.widget.Toast;

import com.dorridex.mytour.net.SessionDialogCallback;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class RefundCallback extends SessionDialogCallback<Object> {
    final ApplyRefund refund;

    /**
     * refund is the activity that is toasted and finished, separate from the activity given to the
     * superclass.
     */
    RefundCallback(ApplyRefund refund, Activity activity, Type type) {
        super(activity, type);
        this.refund = refund;
    }

    @Override
    public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
        // Cached replies are ignored, so only a network answer can close the refund screen.
        if (!isFromCache) {
            try {
                // The body is consumed here and parsed once.
                String data = response.body().string();
                JSONObject json = new JSONObject(data);
                if (json.getInt("back_code") == 10000) {
                    Toast.makeText(RefundCallback.this.refund, "提交成功", Toast.LENGTH_SHORT).show();
                    refund.finish();
                } else {
                    Toast.makeText(RefundCallback.this.refund, json.getString("reason"), Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                // I/O and JSON failures are only printed, with no message to the user.
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
