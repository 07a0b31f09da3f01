/*
 * Reads the JSON reply to a request made from TransferFriend and routes on back_code: the
 * 10004/411 pair goes to DropDown, 10000 starts DateSelecteActivity for a result carrying the
 * amount typed in amountEdit, and any other code shows the reason and opens PaySet. Cached replies
 * are ignored.
 */
package com.dorridex.mytour.Activity.MyInfo.Wallet;

import android.content.Intent;
import android.widget.Toast;

import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.DateSelecteActivity;
import com.dorridex.mytour.Activity.MyInfo.PaySet;
import com.dorridex.mytour.net.SessionCallback;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class DateSelectCallback extends SessionCallback<Object> {
    final int requestCode;

    final TransferFriend friend;

    /**
     * requestCode is passed to startActivityForResult unchanged, so the result comes back under
     * the code the caller chose.
     */
    DateSelectCallback(TransferFriend friend, Type type, int requestCode) {
        super(type);
        this.friend = friend;
        this.requestCode = requestCode;
    }

    @Override
    public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
        if (!isFromCache) {
            try {
                String json = response.body().string();
                JSONObject jsonObject = new JSONObject(json);
                int back_code = 0;
                int error_code = jsonObject.optInt("error_code", 0);
                back_code = jsonObject.optInt("back_code", 0);
                if (back_code == 10004 && error_code == 411) {
                    SessionCallback.DropDown(friend);
                    return;
                }
                // A missing back_code passes the check above as 0 through optInt, but getInt here
                // throws; the JSONException handler catches it and nothing opens.
                if (jsonObject.getInt("back_code") == 10000) {
                    Intent intent = new Intent(friend, DateSelecteActivity.class);
                    intent.putExtra("canMoney", friend.amountEdit.getText().toString());
                    intent.putExtra("canType", "叨乐币");
                    friend.startActivityForResult(intent, requestCode);
                } else {
                    // back_code 0 also lands in this branch; getString throws when reason is
                    // absent, and then PaySet is not opened either.
                    Toast.makeText(friend, jsonObject.getString("reason"), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(friend, PaySet.class);
                    intent.putExtra("mobile", sp.getString("mobile", ""));
                    friend.startActivity(intent);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
