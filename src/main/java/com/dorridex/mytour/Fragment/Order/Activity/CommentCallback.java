/*
 * Handles the server's reply to a submitted comment from the Comment activity. On a fresh reply
 * with back_code 10000 it shows a success toast and closes Comment; any other code toasts the
 * server's reason field. Cached replies are skipped.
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

class CommentCallback extends SessionDialogCallback<Object> {
    final Comment comment;

    /**
     * The activity goes to the superclass, while comment is the one toasted and finished, so the
     * two may be different objects.
     */
    CommentCallback(Comment comment, Activity activity, Type type) {
        super(activity, type);
        this.comment = comment;
    }

    @Override
    public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
        // Cached replies are dropped so that only a real server answer can close the comment
        // screen.
        if (!isFromCache) {
            try {
                // The body stream is consumed here, so it must not be read again later in this
                // call.
                String data = response.body().string();
                JSONObject json = new JSONObject(data);
                if (json.getInt("back_code") == 10000) {
                    Toast.makeText(CommentCallback.this.comment, "评价成功", Toast.LENGTH_SHORT).show();
                    comment.finish();
                } else {
                    Toast.makeText(CommentCallback.this.comment, json.getString("reason"), Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                // Read and parse failures are only printed, so the user sees no toast and the
                // screen stays open.
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
