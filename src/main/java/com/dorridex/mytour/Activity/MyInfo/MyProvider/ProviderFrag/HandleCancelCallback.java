/*
 * Handles the server reply to a cancel request from the handling-orders screen. It checks
 * back_code and error_code, sends a 411 session code to the inherited handler and toasts other
 * errors. On success it toasts the server's reason and reloads the first page.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.app.Activity;
import android.widget.Toast;

import com.dorridex.mytour.net.SessionDialogCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class HandleCancelCallback extends SessionDialogCallback<Object> {
    final PLOrderHandleT fragment;
    HandleCancelCallback(PLOrderHandleT fragment, Activity owner, Type type){
        super(owner,type);
        this.fragment=fragment;
    }
    @Override
    public void onResponse(boolean isFromCache, Object t, Request request, Response response) {
        // Cached replies are skipped, so a reply read from cache neither toasts nor reloads.
        if (!isFromCache) {
            try {
                String responseData = response.body().string();
                JSONObject object = new JSONObject(responseData);
                int BACK_CODE = object.optInt("back_code", 0);
                String reason = object.optString("reason", "");
                int errorCode = object.optInt("error_code", 0);
                // Only error 411 gets special handling here; a 10004 with 410 or any other
                // error_code falls to the toast branch.
                if (BACK_CODE == 10004 && errorCode == 411) {
                    DropDown(fragment.getActivity());
                } else if(BACK_CODE!=10000&&BACK_CODE!=0){
                    Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                }else if (BACK_CODE == 10000) {
                    Toast.makeText(OkHttpUtils.getContext(), ""+reason, Toast.LENGTH_SHORT).show();
                    // On success the list reloads from page 1, as pull-down does.
                    fragment.page = 1;
                    fragment.hasMore = true;
                    fragment.loadPage(1);
                }
            } catch (IOException e) {
                // Read or parse failures are only logged; no toast is shown and the list is not
                // reloaded.
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
