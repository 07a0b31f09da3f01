/*
 * Fills the report screen's reason list from the server. The body is checked for back_code, and on
 * success its lists entries are parsed with Gson, appended to report.reasons and shown by
 * notifying the adapter. Cached responses are handled too, and no further pages are requested.
 */
package com.dorridex.mytour.Forum;

import android.widget.Toast;

import com.dorridex.mytour.Bean.Forum.ReposrtBean;
import com.dorridex.mytour.net.SessionCallback;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ReportListCallback extends SessionCallback<Object> {
    final Report report;

    ReportListCallback(Report report, Type type) {
        super(type);
        this.report = report;
    }

    @Override
    public void onResponse(boolean isFromCache, Object data, Request request, Response response) {
        String body = "";
        int status = 0;
        try {
            body = response.body().string();
            JSONObject jo = new JSONObject(body);
            status = jo.optInt("back_code", 0);
            String reason = jo.optString("reason", "");
            int error_code = jo.optInt("error_code", 0);
            if (status == 10004 && error_code == 411) {
                DropDown(report);
                return;
            }
            // Any non-zero code other than 10000 shows the fixed failure text followed by the
            // server's reason.
            if (status != 10000 && status != 0) {
                Toast.makeText(OkHttpUtils.getContext(), "获取数据失败!" + reason, Toast.LENGTH_SHORT).show();
                return;
            }
            // throws when the response carries no "lists" array
            jo.getJSONArray("lists");
            if (status == 10000) {
                ReposrtBean reports=new Gson().fromJson(body, ReposrtBean.class);
                // Appends rather than replacing, so a second successful response adds its entries
                // after those already held.
                this.report.reasons.addAll(reports.getLists());
                this.report.adapter.notifyDataSetChanged();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            // A body that isn't JSON or has no lists array ends here with only a stack trace,
            // leaving reasons unchanged.
            e.printStackTrace();
        }
    }
}
