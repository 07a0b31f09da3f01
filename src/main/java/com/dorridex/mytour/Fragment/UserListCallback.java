/*
 * Handles the nearby-users reply requested by HomeLocationListener. It reads the JSON body and
 * writes the online user and helper counts, defaulting to "0", into the home fragment's two text
 * views. It then checks back_code and error_code: the 0x2714/411 pair calls DropDown, and any
 * non-zero code other than 10000 shows a toast. For back_code 10000, the finally block parses the
 * body with Gson, appends the first inner user list to fragment.users and posts UserListUpdater to
 * the UI thread.
 */
package com.dorridex.mytour.Fragment;

import android.widget.Toast;

import com.dorridex.mytour.Bean.UsersBean;
import com.dorridex.mytour.net.SessionCallback;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class UserListCallback extends SessionCallback<Object> {
    final HomeLocationListener listener;

    UserListCallback(HomeLocationListener homelocationlistener, Type type) {
        super(type);
        listener = homelocationlistener;
    }

    @Override
    public void onResponse(boolean flag, Object obj, Request request, Response response) {
        // s and i start as null and 0, so when reading the body fails, the finally block sees i as
        // 0 and skips parsing.
        String s = null;
        int i = 0;
        // a handled JSONException skips the user list update
        boolean parseFailed = false;
        try {
            s = response.body().string();
            JSONObject json = new JSONObject(s);
            i = json.optInt("back_code", 0);
            String s1 = json.optString("reason", "");
            listener.fragment.nameView.setText("\u5728\u7ebf\u7528\u6237" + json.optString("count", "0") + "\u4eba");
            listener.fragment.levelView.setText("\u5728\u7ebf\u5e2e\u5ba2" + json.optString("countProvider", "0") + "\u4eba");
            int j = json.optInt("error_code", 0);
            if (i == 0x2714 && j == 411) {
                DropDown(listener.fragment.getActivity());
            } else if (i != 10000 && i != 0) {
                Toast.makeText(OkHttpUtils.getContext(), "\u83b7\u53d6\u7528\u6237\u5217\u8868\u5931\u8d25," + s1, Toast.LENGTH_SHORT).show();
            } else {
                // throws when the response has no user array
                json.getJSONArray("user").length();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
            parseFailed = true;
        } finally {
            if (!parseFailed && i == 10000) {
                List<List<UsersBean.UserBean>> user = new Gson().fromJson(s, UsersBean.class).getUser();
                // Only the first inner list is added; for example, a user array holding two lists
                // adds just the users in list 0.
                if (user.size() > 0) {
                    listener.fragment.users.addAll(user.get(0));
                    listener.fragment.getActivity().runOnUiThread(new UserListUpdater(this));
                }
            }
        }
    }
}
