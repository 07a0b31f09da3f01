/*
 * Handles the reply to a tour post detail request by reading back_code from the JSON body: the
 * 10004/411 pair calls the inherited DropDown, other failing codes show the server's reason, and
 * 10000 fills TourPost's content field and passes the info object's days and gotime strings to
 * TourPost.loadDays.
 */
package com.dorridex.mytour.Forum;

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

class TourPostDetailCallback extends SessionDialogCallback<Object> {
    final TourPost post;

    TourPostDetailCallback(TourPost paramTourPost, Activity paramActivity, Type paramType) {
        super(paramActivity, paramType);
        this.post = paramTourPost;
    }

    public void onResponse(boolean paramBoolean, Object data, Request request, Response response) {
        // The body is read only when the flag is false; a true flag leaves the screen unchanged.
        if (!paramBoolean)
            try {
                String res = response.body().string();
                JSONObject resJson = new JSONObject(res);
                int back_code = resJson.optInt("back_code", 0);
                String reason = resJson.optString("reason", "");
                int error_code = resJson.optInt("error_code", 0);
                if ((back_code == 10004) && (error_code == 411)) {
                    DropDown(this.post);
                    return;
                }

                // A missing back_code defaults to 0, which passes this check and then matches
                // nothing below, so nothing happens.
                if ((back_code != 10000) && (back_code != 0)) {
                    Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (back_code == 10000) {
                    JSONObject localJSONObject = resJson.getJSONObject("info");
                    this.post.contentInput.setText(localJSONObject.getString("content"));
                    // content is set before days and gotime are read, so if either key is absent
                    // the JSONException leaves content filled and loadDays uncalled, and is only
                    // logged.
                    this.post.loadDays(localJSONObject, localJSONObject.getString("days"), localJSONObject.getString("gotime"));
                }
            } catch (IOException localIOException) {
                localIOException.printStackTrace();
            } catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
            }
    }
}
