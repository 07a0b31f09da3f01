/*
 * Handles the server reply to the confirm-trip request sent by ConfirmPositiveListener. It reaches
 * the list fragment through a chain of parents: positive listener, trip click listener, adapter,
 * then fragment. On success it reloads the first page.
 */
package com.dorridex.mytour.Fragment.Order.Travel;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.dorridex.mytour.net.SessionDialogCallback;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ConfirmCallback extends SessionDialogCallback<Object> {

    final ConfirmPositiveListener parent;
    ConfirmCallback(ConfirmPositiveListener par, Activity activity, Type type) {
        super(activity, type);
        this.parent=par;
    }

    @Override
    public void onResponse(boolean isFromCache, Object object, Request request, @Nullable Response response) {
        // Cached replies are ignored; only a network reply is read.
        if(!isFromCache){
            String result = null;
            try {
                // The body text is read once and parsed as a JSON object; read or parse errors are
                // only printed.
                result = response.body().string();
                JSONObject jsonObject = new JSONObject(result);
                // back_code 10000 means confirmed; any other code shows the reply's reason as a
                // toast.
                if(jsonObject.getInt("back_code")==10000){
                    parent.parent.adapter.fragment.loadFirstPage();
                    Toast.makeText(parent.parent.adapter.fragment.getActivity(), "已确认", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(parent.parent.adapter.fragment.getActivity(), jsonObject.getString("reason"), Toast.LENGTH_SHORT).show();
                }


            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
