/*
 * Handles the server's reply to a travel-order cancel request by reading the raw body as JSON and
 * choosing an outcome from back_code and error_code. Code 10004 with error 411 passes the hosting
 * activity to the inherited DropDown. Any code other than 10000 or 0 shows a failure toast with
 * the server's reason. 10000 shows a success toast and reloads the release list.
 */
package com.dorridex.mytour.Fragment.My;

import android.app.Activity;
import android.widget.Toast;

import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

class CancelOrderCallback extends SessionDialogCallback<Object> {
    final ConfirmCancelListener owner;

    CancelOrderCallback(ConfirmCancelListener owner, Activity activity, Type type) {
        super(activity, type);
        this.owner = owner;
    }

    @Override
    public void onResponse(boolean isFromCache, Object model, Request request, okhttp3.Response response) {
        try {
            // The body can be read only once, so it is read here; the typed model argument is not
            // used.
            String responseBody = response.body().string();
            JSONObject jsonObject = new JSONObject(responseBody);
            int backCode = jsonObject.optInt("back_code", 0);
            String reason = jsonObject.optString("reason", "");
            int errorCode = jsonObject.optInt("error_code", 0);
            // A missing back_code defaults to 0, which matches no branch, so no message is shown.
            if(backCode == 10004 && errorCode == 411) {
                DropDown(owner.owner.owner.fragment.getActivity());
            } else if(backCode != 10000 && backCode != 0) {
                Toast.makeText(OkHttpUtils.getContext(), "撤单失败!" + reason, Toast.LENGTH_SHORT).show();
            } else if(backCode == 10000) {
                Toast.makeText(OkHttpUtils.getContext(), "撤单成功!", Toast.LENGTH_SHORT).show();
                // Refetches the "myrelease" list from its first page so the rows match the server
                // after the cancel.
                owner.owner.owner.fragment.loadFirstPage("myrelease", ApiUrls.userHelpTravelListUrl);
            }
        } catch (IOException e) {
            // Read or parse failures are only printed, and the user sees no message.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
