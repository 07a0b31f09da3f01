/*
 * Handles the server reply to a praise request: it parses the body as JSON and, on success, bumps
 * the post's praise count and refreshes the list.
 */
package com.dorridex.mytour.adapter;

import android.widget.Toast;

import com.dorridex.mytour.net.SessionCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class PraiseResponseCallback extends SessionCallback<Object> {

    final PostPraiseClickListener owner;

    PraiseResponseCallback(PostPraiseClickListener owner, Type type) {
        super(type);
        this.owner = owner;
    }

    @Override
    public void onResponse(boolean isFromCache, Object t, Request request, Response response) {
        try {
            // Cached replies are ignored; only a network reply is parsed.
            if (!isFromCache) {
                String str = response.body().string();
                JSONObject jsonObject = new JSONObject(str);
                // Missing fields default to 0, or to an empty reason.
                int back_code = jsonObject.optInt("back_code", 0);
                String reason = jsonObject.optString("reason", "");
                int error_code = jsonObject.optInt("error_code", 0);
                // This code pair hands the adapter's context to SessionCallback's DropDown.
                if (back_code == 10004 && error_code == 411) {
                    DropDown(owner.adapter.context);
                } else if (back_code == 10000 || back_code == 0) {
                    // Code 10000 shows the reason and adds one to the count string, so "7" becomes
                    // "8", and notifyDataSetChanged then rebinds the rows. Code 0 does nothing.
                    if (back_code == 10000) {
                        Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                        owner.adapter.posts.get(owner.position).setPraise_count((Integer.parseInt(owner.adapter.posts.get(owner.position).getPraise_count()) + 1) + "");
                        owner.adapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (IOException e) {
            // Read and parse failures are only printed, and no toast or count change follows.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
