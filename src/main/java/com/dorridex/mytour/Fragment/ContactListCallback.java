/*
 * Processes the reply to a pending-count request for the contact list screen and updates its
 * stMsgCount badge. The body is read once and checked for back_code and error_code. On back_code
 * 10000 the whole body is parsed with Gson into the shared ChatSessionCache.stData, which
 * ContactListClickListener later attaches when it opens the chat screen.
 */
package com.dorridex.mytour.Fragment;

import android.view.View;
import android.app.Activity;
import android.widget.Toast;

import com.dorridex.mytour.Bean.Msg.StBean;
import com.dorridex.mytour.Fragment.Msg.ChatSessionCache;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ContactListCallback extends SessionDialogCallback<Object> {
    final ContactListFragment fragment;

    ContactListCallback(ContactListFragment contactlistfragment, Activity activity, Type type) {
        super(activity, type);
        fragment = contactlistfragment;
    }

    @Override
    public void onResponse(boolean flag, Object obj, Request request, Response response) {
        if (!flag) {
            try {
                String body = response.body().string();
                JSONObject json = new JSONObject(body);
                int i = json.optInt("back_code", 0);
                String reason = json.optString("reason", "");
                int j = json.optInt("error_code", 0);
                // The pair back_code 0x2714 with error_code 411 falls through to DropDown with the
                // host activity; any other back_code except 10000 shows the server's reason text
                // as a toast.
                if (i != 0x2714 || j != 411) {
                    if (i != 10000) {
                        Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                    } else if (i == 10000) {
                        ChatSessionCache.stData = new Gson().fromJson(body, StBean.class);
                        // A pending value that trims to "0" hides the badge but keeps its space
                        // (INVISIBLE); any other value is shown exactly as received, untrimmed.
                        if (!ChatSessionCache.stData.getPending().trim().equals("0")) {
                            fragment.stMsgCount.setText(ChatSessionCache.stData.getPending());
                            fragment.stMsgCount.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            fragment.stMsgCount.setVisibility(View.INVISIBLE);
                            return;
                        }
                    }
                    return;
                }
                DropDown(fragment.getActivity());
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
