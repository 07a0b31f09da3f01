/*
 * Handles one page of the user's tour list, and only for network responses; cached ones are
 * ignored. The body is checked for back_code, a successful page is appended to tourList.tours and
 * shown through tourList.adapter, and a full page asks MyTourList.loadPage for the next one. These
 * calls form a chain that keeps fetching until a page comes back short.
 */
package com.dorridex.mytour.Forum;

import android.app.Activity;
import android.widget.Toast;

import com.dorridex.mytour.Bean.MyInfo.MyRoutBean;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class MyTourListCallback extends SessionDialogCallback<Object> {
    final MyTourList tourList;
    /**
     * Page this response answers; the follow-up request uses pageNumber + 1.
     */
    final int pageNumber;

    MyTourListCallback(MyTourList tourList, Activity activity, Type type, int pageNumber) {
        super(activity, type);
        this.tourList = tourList;
        this.pageNumber = pageNumber;
    }

    @Override
    public void onResponse(boolean isFromCache, Object data, Request request, Response response) {
        if (!isFromCache) {
            int status = 0;
            String body = "";
            try {
                body = response.body().string();
                JSONObject jo = new JSONObject(body);
                status = jo.optInt("back_code", 0);
                String reason = jo.optString("reason", "");
                int error_code = jo.optInt("error_code", 0);
                // back_code 10004 together with error_code 411 hands the activity to the inherited
                // DropDown and stops here.
                if (status == 10004 && error_code == 411) {
                    DropDown(tourList);
                    return;
                }
                // A back_code of 0, which optInt also returns when the key is missing, passes this
                // check but adds nothing, because only 10000 reaches the append below.
                if (status != 10000 && status != 0) {
                    Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                    return;
                }
                // throws when the response carries no "list" array
                jo.getJSONArray("list");
                if (status == 10000) {
                    List<MyRoutBean.ListBean> page = new Gson().fromJson(body, MyRoutBean.class).getList();
                    this.tourList.tours.addAll(page);
                    this.tourList.adapter.notifyDataSetChanged();
                    // A full page of 10 means another may follow: 10 items go on to the next page, 5 stop.
                    if (page.size() >= 10) {
                        this.tourList.loadPage(pageNumber + 1);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
