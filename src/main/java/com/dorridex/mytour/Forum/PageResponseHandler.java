/*
 * Handles the reply to a page request for a TravelDetail. On success it stores the list object on
 * the detail and passes updateCounts the page number this handler was built with.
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

class PageResponseHandler extends SessionCallback<Object> {
    final TravelDetail detail;
    /**
     * Page number fixed at construction, so the reply is matched to the page that was requested
     * even if detail.page has changed since.
     */
    final int page;

    PageResponseHandler(TravelDetail detail, Type type, int page) {
        super(type);
        this.detail = detail;
        this.page = page;
    }

    @Override
    public void onResponse(boolean isFromCache, Object bean, Request request, Response response) {
        try {
            String result = response.body().string();
            JSONObject resultObject = new JSONObject(result);
            int backCode = resultObject.optInt("back_code", 0);
            String backDesc = resultObject.optString("reason", "");
            int errorCode = resultObject.optInt("error_code", 0);

            // Same dispatch as the other handlers: 10004 with error_code 411 calls DropDown, other
            // non-zero codes except 10000 show the reason, and 0 does nothing.
            if (backCode == 10004 && errorCode == 411) {
                DropDown(this.detail);
            } else if (backCode != 10000 && backCode != 0) {
                Toast.makeText(OkHttpUtils.getContext(), backDesc, Toast.LENGTH_SHORT).show();
            } else if (backCode == 10000) {
                // getJSONObject throws when list is missing, so updateCounts is skipped and the
                // error is only logged.
                this.detail.detailJson = resultObject.getJSONObject("list");
                this.detail.updateCounts(this.page);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
