/*
 * Appends the next page of help requests to LifeHelp's list. For back_code 10000 or 0, the try
 * block sets isInitialized only if a lists array is present. A missing array throws, clears the
 * flag and shows a toast saying there is nothing more to load. The finally block appends the
 * parsed lists and notifies the adapter only when the flag is set and back_code is 10000.
 */
package com.dorridex.mytour.Activity.Life;

import android.app.Activity;
import android.widget.Toast;

import com.dorridex.mytour.Bean.Life.LifeBean;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class LifeListLoadMoreHandler extends SessionDialogCallback<Object> {
    final LifeHelp helper;

    LifeListLoadMoreHandler(LifeHelp help, Activity activity, Type type) {
        super(activity, type);
        helper = help;
    }

    public void onResponse(boolean isError, Object object, Request request, Response response) {
        // Kept outside the try for finally; a failed body read leaves it 0, so nothing is
        // appended.
        int back_code = 0;
        if (!isError) {
            String string = null;

            try {
                string = response.body().string();
                JSONObject json = new JSONObject(string);
                back_code = json.optInt("back_code", 0);
                String reason = json.optString("reason", "");
                int error_code = json.optInt("error_code", 0);

                if (back_code == 10004 && error_code == 411) {
                    DropDown(helper);
                } else if (back_code == 10000 || back_code == 0) {
                    // Throws when no list is returned; a list sets the flag again
                    json.getJSONArray("lists");
                    helper.isInitialized = true;
                } else {
                    // Any other code shows the server's reason and appends nothing.
                    Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
                // A missing "lists" stops appends until a reply carries a list again.
                helper.isInitialized = false;
                Toast.makeText(helper, "没有数据可加载", Toast.LENGTH_SHORT).show();
            } finally {
                if (helper.isInitialized && back_code == 10000) {
                    // addAll keeps the earlier pages, so page two lands after page one.
                    helper.lifeList.addAll((new Gson().fromJson(string, LifeBean.class)).getLists());
                    helper.adapter.notifyDataSetChanged();
                    helper.isInitialized = true;
                }

            }

        }
    }
}
