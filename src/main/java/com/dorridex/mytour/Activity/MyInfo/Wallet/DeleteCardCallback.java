/*
 * Handles the reply to a card deletion started by DeleteCardListener, with the same back_code
 * branches as the card search reply. On back_code 10000 it toasts the server's reason and finishes
 * the CardDetail activity reached through the listener. MyCard rebuilds its list in onResume, so
 * returning to it after a deletion requests the list again.
 */
package com.dorridex.mytour.Activity.MyInfo.Wallet;

import android.widget.Toast;

import com.dorridex.mytour.net.SessionCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteCardCallback extends SessionCallback<Object> {
        final DeleteCardListener listener;

        DeleteCardCallback(DeleteCardListener listener, Type type) {
                super(type);
                this.listener = listener;
        }

        @Override
        public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
                try {
                        String jsonString = response.body().string();
                        JSONObject jsonObject = new JSONObject(jsonString);
                        // As in the search reply, an absent back_code yields 0 and no branch runs.
                        int bc = jsonObject.optInt("back_code", 0);
                        String reason = jsonObject.optString("reason", "");
                        int errorCode = jsonObject.optInt("error_code", 0);
                        if (bc == 10004 && errorCode == 411) {
                                // Passes the CardDetail activity held by the listener, the same
                                // kind of object CardDetailCallback passes.
                                DropDown(listener.cardDetail);
                        } else if (bc != 10000 && bc != 0) {
                                Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                        } else if (bc == 10000) {
                                // Success also shows reason, so the server's text is the only
                                // confirmation; an empty reason gives an empty toast.
                                Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                                listener.cardDetail.finish();
                        }
                } catch (IOException e) {
                        e.printStackTrace();
                } catch (JSONException e) {
                        e.printStackTrace();
                }
        }
}
