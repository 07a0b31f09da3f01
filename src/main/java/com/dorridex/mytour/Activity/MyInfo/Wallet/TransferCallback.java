/*
 * Loads the friend list for the Transfer screen: the 10004/411 pair goes to DropDown, codes other
 * than 10000 and 0 show the reason, and 10000 parses the body into TransferBean and shows its
 * friends. Cached replies are ignored.
 */
package com.dorridex.mytour.Activity.MyInfo.Wallet;

import android.app.Activity;
import android.widget.Toast;

import com.dorridex.mytour.Bean.TransferBean;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class TransferCallback extends SessionDialogCallback<Object> {
    final Transfer transfer;

    TransferCallback(Transfer transfer, Activity context, Type type) {
        super(context, type);
        this.transfer = transfer;
    }

    @Override
    public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
        if (!isFromCache) {
            try {
                String json = response.body().string();
                JSONObject jsonObject = new JSONObject(json);
                int back_code = jsonObject.optInt("back_code", 0);
                String reason = jsonObject.optString("reason", "");
                int error_code = jsonObject.optInt("error_code", 0);
                if (back_code == 10004 && error_code == 411) {
                    DropDown(transfer);
                    return;
                }
                // back_code 0 passes this check but changes nothing on screen.
                if (back_code == 10000 || back_code == 0) {

                } else {
                    Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (back_code == 10000) {
                    Gson gson = new Gson();
                    TransferBean bean = gson.fromJson(json, TransferBean.class);
                    // Replaces the friends reference rather than filling the old list, so
                    // FriendSearchWatcher, which reads transfer.friends on each keystroke,
                    // searches this loaded list from now on.
                    transfer.friends = bean.getFriendslist();
                    // A new adapter is needed because any earlier adapter still holds the old
                    // list.
                    transfer.friendList.setAdapter(new FriendAdapter(transfer, transfer.friends));
                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
