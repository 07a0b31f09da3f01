/*
 * Reports the outcome of submitting a report: the server's reason text is shown as a toast for
 * both failure and success, and success also closes the report screen.
 */
package com.dorridex.mytour.Forum;

import android.widget.Toast;

import com.dorridex.mytour.net.SessionCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ReportSubmitCallback extends SessionCallback<Object> {
    final Report report;

    ReportSubmitCallback(Report report, Type type) {
        super(type);
        this.report = report;
    }

    @Override
    public void onResponse(boolean isFromCache, Object data, Request request, Response response) {
        try {
            String body = response.body().string();
            JSONObject jo = new JSONObject(body);
            int status = jo.optInt("back_code", 0);
            String reason = jo.optString("reason", "");
            // There is no DropDown branch here; a back_code of 0, or a missing one, shows nothing
            // and leaves the screen open.
            if (status != 10000 && status != 0) {
                Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
            }
            if (status == 10000) {
                Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                this.report.finish();
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
