/*
 * Handles the save response on the line details screen. The body is parsed as JSON; back_code
 * 10004 with error_code 411 goes to DropDown, 10000 toasts the reason and closes the screen with a
 * result, 0 does nothing, and any other code toasts the reason.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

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

class LineSaveCallback extends SessionDialogCallback<Object> {
    final LineDetails lineDetails;

    LineSaveCallback(LineDetails lineDetails, Activity activity, Type transform) {
        super(activity, transform);
        this.lineDetails = lineDetails;
    }

    @Override
    public void onResponse(boolean b, Object o, Request request, Response response) {
        // A true flag skips everything, so the body is left unread and the screen stays open.
        if (!b) {
            try {
                String array = response.body().string();
                JSONObject jsonObject = new JSONObject(array);
                int backcode = jsonObject.optInt("back_code", 0);
                String reason = jsonObject.optString("reason", "");
                int errorCode = jsonObject.optInt("error_code", 0);
                if (backcode == 10004 && errorCode == 411) {
                    DropDown(lineDetails);
                } else if (backcode == 10000 || backcode == 0) {
                    if (backcode == 10000) {
                        Toast.makeText(OkHttpUtils.getContext(), "" + reason, Toast.LENGTH_SHORT).show();
                        // The caller gets result code 10 with the same intent that launched this
                        // screen as its data.
                        lineDetails.setResult(10, lineDetails.getIntent());
                        lineDetails.finish();
                    }
                } else {
                    Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
